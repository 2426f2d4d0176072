package com.cynovio.android.push;

/**
 * A tenant of the push project and the user id the app knows the user by there.
 */
public class CynoVioPushTenant {
    private final String id;
    private final String userId;

    private CynoVioPushTenant(Builder builder) {
        id = builder.id;
        userId = builder.userId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private final String id;
        private String userId;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CynoVioPushTenant build() {
            return new CynoVioPushTenant(this);
        }
    }
}
