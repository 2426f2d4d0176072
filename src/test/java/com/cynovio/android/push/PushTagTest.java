package com.cynovio.android.push;

import static com.cynovio.android.push.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.CynoVioSdk;
import com.cynovio.stub.CynoVioServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushTagTest {
    private static Set<String> tags(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static PushTestSupport.Got<PushResult, Set<String>> got() {
        return new PushTestSupport.Got<>();
    }

    @Test
    public void addsSetsAndRemovesTheUsersTags() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        CynoVioSdk.setUserId(context, "tag-user");
        PushTestSupport.initialize(context, "tag-app");

        PushTestSupport.Got<PushResult, Set<String>> unknownUser = got();
        CynoVioPush.getUserTag(unknownUser::set);
        assertEquals(102, unknownUser.await().first.getCode());

        PushTestSupport.Got<PushResult, TokenInfo> registered = new PushTestSupport.Got<>();
        CynoVioPush.registerToken(context, registered::set);
        assertTrue(registered.await().first.isSuccess());

        PushTestSupport.Got<PushResult, Set<String>> added = got();
        CynoVioPush.addUserTag(tags("a", "b"), added::set);
        assertEquals(tags("a", "b"), added.await().second);

        PushTestSupport.Got<PushResult, Set<String>> set = got();
        CynoVioPush.setUserTag(tags("c"), set::set);
        assertEquals(tags("c"), set.await().second);

        PushTestSupport.Got<PushResult, Set<String>> removed = got();
        CynoVioPush.removeUserTag(tags("c"), removed::set);
        assertEquals(tags(), removed.await().second);

        CynoVioPush.addUserTag(tags("d", "e"), got()::set);
        PushTestSupport.Got<PushResult, Set<String>> removedAll = got();
        await(() -> server.tags.get("tag-app/tag-user").size() == 2);
        CynoVioPush.removeAllTags(removedAll::set);
        assertTrue(removedAll.await().first.isSuccess());
        assertEquals(Collections.emptySet(), server.tags.get("tag-app/tag-user"));
    }

    @Test
    public void changedUserIdRegistersTheTokenAgain() throws Exception {
        CynoVioServer server = CynoVioServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        CynoVioSdk.setUserId(context, "first-user");
        PushTestSupport.initialize(context, "user-app");
        PushTestSupport.Got<PushResult, TokenInfo> registered = new PushTestSupport.Got<>();
        CynoVioPush.registerToken(context, registered::set);
        String key = "user-app/" + registered.await().second.getToken();

        CynoVioSdk.setUserId(context, "second-user");
        await(() -> "second-user".equals(server.tokens.get(key).optString("uid")));
    }
}
