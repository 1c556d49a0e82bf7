package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;

import org.junit.Test;

/** Activity_Test_JavaNet: the developer's SOAP hello call (a screen nothing starts; opened directly). */
public class JavaNetTest extends AppTest {

    @Test
    public void sayHelloGetsTheServiceReply() throws Exception {
        Activity_Test_JavaNet screen = start(Activity_Test_JavaNet.class, null);
        screen.findViewById(R.id.btn).performClick();
        assertNull(toast()); // the tap returns at once: the call runs off the main thread
        until(() -> toast() != null, 5000);
        String reply = toast();
        assertTrue(reply, reply.contains("<ns1:sayHelloResponse xmlns:ns1=\"http://www.ibeifeng.com/xfire/HelloWorldService\">"
                + "<ns1:out>Hello 1</ns1:out>"));
    }

    @Test
    public void aFailedCallShowsTheFailure() throws Exception {
        unreachable();
        Activity_Test_JavaNet screen = start(Activity_Test_JavaNet.class, null);
        screen.findViewById(R.id.btn).performClick();
        until(() -> toast() != null, 5000);
        assertEquals("数据请求失败", toast());
    }
}
