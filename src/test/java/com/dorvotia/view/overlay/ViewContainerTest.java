/*
 * Inflates a small ad document into a ViewContainer and drives it through Robolectric. A gyroscope
 * event reaches a sensor binder, and a touch on a button runs its click trigger, which updates a
 * variable, plays a sound and dispatches a command. Side effects are caught by overriding
 * playSound and the host's unlocker, both recording into one shared list. A second test steps a
 * particle system until every particle has expired.
 */
package com.dorvotia.view.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Xml;
import android.view.MotionEvent;

import com.dorvotia.do_.byte_ads.OverlayController;
import com.dorvotia.do_.try_.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ViewContainerTest {
    /**
     * The button's trigger turns score 2 into 2 * 10 + 1 = 21, which the points number then shows;
     * two 10 px digit images make its width 20.
     */
    private static final String DOCUMENT = "<Ad>"
            + "<Variable name='score' expression='2'/>"
            + "<Binders><SensorBinder type='gyroscope'>"
            + "<Variable index='0' name='gx'/><Variable index='3' name='turn'/>"
            + "</SensorBinder></Binders>"
            + "<Number name='points' src='digit.png' number='#score'/>"
            + "<Button name='ok' x='0' y='0' w='100' h='100'><Trigger event='click'>"
            + "<Variable name='score' expression='#score * 10 + 1'/>"
            + "<Sound sound='tap.ogg'/>"
            + "<Command command='share' params='points'/>"
            + "</Trigger></Button>"
            + "</Ad>";

    private final List<String> done = new ArrayList<>();

    @Test
    public void documentIsReadAndATouchOnTheControlRunsItsTrigger() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // Registered with the shadow manager so the document's gyroscope binder has a sensor to
        // listen on.
        shadowOf(sensors).addSensor(gyroscope);
        File dir = Files.createTempDirectory("doc").toFile();
        for (String digit : new String[]{"1", "2"}) {
            // Each digit image is 10 px wide, and its file name is the src with the digit inserted
            // before the extension.
            ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "digit_" + digit + ".png"));
        }
        OverlayController controller = new OverlayController(context, 1, 320, 480) {
            @Override
            public void playSound(String src, float volume, boolean loop, boolean isFX) {
                // soundDirectory ends in a slash, so cutting off the directory path leaves
                // "/tap.ogg".
                done.add("sound " + src.substring(dir.getPath().length()));
            }
        };
        AppHost host = controller.getWebLoader().host;
        host.basePath = host.soundDirectory = dir.getPath() + "/";
        // An unlock call would show up in done and fail the final assertion.
        host.unlocker = new AppHost.Unlocker() {
            @Override
            public void unlock() {
                done.add("unlock");
            }

            @Override
            public void dispatch(String command, int index, String data) {
                done.add(command + " " + data);
            }
        };
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(new StringReader(DOCUMENT));
        ViewContainer root = new ViewContainer(host);
        root.inflate(xpp);

        // Goes to every listener registered on the manager; a reading of 1 at index 0 is expected
        // to appear in gx as the string "10.0".
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(new float[]{1, 0, 0}).build());
        assertEquals("10.0", host.variables.getValue("gx"));

        // Down then up at (50, 50), inside the 100 x 100 button, makes a click.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals("21.0", host.variables.getValue("score"));
        assertEquals(List.of("sound /tap.ogg", "share points"), done);
        assertEquals(20, host.findViewByName("points").getLayoutParams().width);
    }

    @Test
    public void particlesMoveShrinkAndExpire() {
        ParticleSystem system = new ParticleSystem();
        SlotIds settings = new SlotIds(null, 160, "4", "1", "1");
        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Particle particle = new Particle();
            particle.size = particle.life = 50;
            particle.startX = particle.startY = 100;
            particles.add(particle);
        }
        boolean moved = false;
        // At most 100 updates; update is expected to drop expired particles from the list, so the
        // loop ends once all have expired.
        for (int step = 0; step < 100 && !particles.isEmpty(); step++) {
            system.update(particles, settings);
            for (Particle particle : particles) {
                moved |= particle.bounds.left != 100 || particle.bounds.top != 100;
                // Every live particle must already be smaller than its starting size of 50 after
                // each update.
                assertTrue(particle.bounds.width() < 50);
            }
        }
        assertTrue(moved);
        assertTrue(particles.isEmpty());
    }
}
