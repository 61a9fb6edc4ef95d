/*
 * Checks what LauncherActivity does with the remote config before it opens MainActivity. Served
 * values set static ad fields in AppConfig and AdActivity. An unreachable config host and one that
 * always fails both still lead to MainActivity.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branonix.photo.bianji.activity.LauncherActivity;
import com.branonix.photo.bianji.ad.AdActivity;
import com.branonix.photo.bianji.ad.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LaunchConfigTest {
    /**
     * Config key the launcher's request is answered under; putConfig files each test's values
     * under it.
     */
    private static final String KEY = "jzfd.rvrqwta.cubcnto";
    private static final String QUERY = "api/queryConfigByKey";
    private final AppFlow flow = new AppFlow();

    /**
     * The ad fields are static and outlive the test instance, so they go back to false and zero;
     * otherwise a later test in the same JVM would inherit this one's flags and delay.
     */
    @After
    public void stop() {
        flow.stop();
        AppConfig.adDisabled = false;
        AppConfig.adMode = 0;
        AppConfig.showSplashAd = false;
        AdActivity.adDelayMillis = 0;
    }

    /** Runs the launcher until it starts its next screen, which is returned. */
    private static Intent launch() {
        // The launcher must finish itself when it moves on; the intent it started is taken from
        // the queue and returned.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFlow.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void servedConfigSetsAdFlagsAndOpensMain() {
        // adDelay "5" is read as minutes: the launcher stores 5 * 60 * 1000 = 300000 ms.
        flow.config.putConfig(KEY, Map.of("adMode", "2", "adDelay", "5"), 0, 0);

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // One request only: a served answer is not asked for again.
        assertEquals(1, flow.config.requests(QUERY));
        assertEquals(2, AppConfig.adMode);
        assertEquals(5 * 60 * 1000L, AdActivity.adDelayMillis);
        assertFalse(AppConfig.adDisabled);
        // The splash ad is asked for (no zol, mode not 3); the ad SDK has none, so main follows.
        assertTrue(AppConfig.showSplashAd);
        // Building main with the launcher's own intent checks that it comes up from that intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void closeAdTurnsAdsOffAndVacationIsTheModeFallback() {
        // Preset so the test can show that an unparsable delay ("soon") leaves the value
        // untouched.
        AdActivity.adDelayMillis = 1234;
        // Traced below: adMode "9" is not kept and the mode ends up 4, the last argument here,
        // while the third argument 1 turns ads off.
        flow.config.putConfig(KEY, Map.of("adMode", "9", "adDelay", "soon"), 1, 4);

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppConfig.adDisabled);
        assertEquals(4, AppConfig.adMode);
        assertEquals(1234, AdActivity.adDelayMillis);
    }

    @Test
    public void unreachableOrFailingServiceIsAskedThreeTimesThenMainOpens() throws Exception {
        // With the config stub stopped nothing listens on its port, yet main still opens.
        flow.config.stop();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        // A config host that answers HTTP 500 to every request; nothing has been cached before.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back below to build the host setting.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            requests.incrementAndGet();
            // Length -1 sends the 500 status with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // Overwrites the property AppFlow wrote, pointing only the config host at the failing
        // server.
        System.setProperty("rxhttp.hosts", "api.example=127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
            // Three requests mean the launcher tries three times before giving up and opening
            // main.
            assertEquals(3, requests.get());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound.
            failing.stop(0);
        }
    }
}
