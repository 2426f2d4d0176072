package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rich part of a message: group, buttons, large icon and media. Invalid parts are left out.
 */
public class RichMessage implements Parcelable {
    public static final Parcelable.Creator<RichMessage> CREATOR = new Parcelable.Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel source) {
            return new RichMessage(source);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };

    private final GroupInfo group;
    private final List<ButtonInfo> buttons;
    private final LargeIconInfo largeIcon;
    private final MediaInfo media;

    private RichMessage(GroupInfo group, List<ButtonInfo> buttons, LargeIconInfo largeIcon, MediaInfo media) {
        this.group = group;
        this.buttons = buttons;
        this.largeIcon = largeIcon;
        this.media = media;
    }

    protected RichMessage(Parcel in) {
        group = in.readParcelable(GroupInfo.class.getClassLoader());
        buttons = in.createTypedArrayList(ButtonInfo.CREATOR);
        largeIcon = in.readParcelable(LargeIconInfo.class.getClassLoader());
        media = in.readParcelable(MediaInfo.class.getClassLoader());
    }

    public static RichMessage from(JSONObject json) {
        List<ButtonInfo> buttons = new ArrayList<>();
        JSONArray array = json.optJSONArray("buttons");
        for (int i = 0; array != null && i < array.length(); i++) {
            ButtonInfo button = ButtonInfo.from(array.optJSONObject(i));
            if (button != null) {
                buttons.add(button);
            }
        }
        return new RichMessage(GroupInfo.from(json.optJSONObject("group")), buttons,
                LargeIconInfo.from(json.optJSONObject("largeIcon")), MediaInfo.from(json.optJSONObject("media")));
    }

    public GroupInfo getGroup() {
        return group;
    }

    public List<ButtonInfo> getButtons() {
        return buttons;
    }

    public LargeIconInfo getLargeIcon() {
        return largeIcon;
    }

    public MediaInfo getMedia() {
        return media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(group, flags);
        dest.writeTypedList(buttons);
        dest.writeParcelable(largeIcon, flags);
        dest.writeParcelable(media, flags);
    }
}
