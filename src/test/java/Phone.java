import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The packaged MIDlet jar in MicroEmulator's headless device, started as MicroEmulator's own
 * Headless entry point starts it, and driven with the key codes the device sends.
 */
final class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    final MIDlet midlet;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
    }

    /** Starts ArabicDiary from the jar the build made; the splash is current when this returns. */
    static Phone start() {
        Headless.main(new String[] {"--logCallLocation", "false", System.getProperty("midlet.jar")});
        Phone phone = new Phone(MIDletBridge.getCurrentMIDlet());
        phone.sync();
        return phone;
    }

    /** Starts ArabicDiary and waits for the home screen. */
    static Phone home() {
        Phone phone = start();
        phone.await("MenuCanvas");
        return phone;
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    Displayable current() {
        return display().getCurrent();
    }

    /** Presses and releases a key, then waits until the MIDlet has handled both. */
    void press(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        sync();
    }

    void press(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            press(keyCode);
        }
    }

    /**
     * Waits until the display's event queue has run the events put on it before this call, and
     * those that they put there in turn, such as the showing of a screen set current.
     */
    void sync() {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            display().getDisplay().callSerially(done::countDown);
            try {
                if (!done.await(5, TimeUnit.SECONDS)) {
                    throw new AssertionError("the display's events did not run");
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a screen of the MIDlet's class with that name to become current. */
    Displayable await(String screenClass) {
        if (!within(6000, () -> {
            sync();
            return current().getClass().getName().equals(screenClass);
        })) {
            throw new AssertionError(screenClass + " never became current; " + current() + " is");
        }
        return current();
    }

    /** Checks the condition every 50 ms until it holds or the time is up, and says whether it held. */
    static boolean within(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(50);
        }
        return true;
    }

    /** Runs the current screen's own paint on an off-screen image and returns that image. */
    Image paint() {
        Displayable screen = current();
        Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        try {
            Method paint = screen.getClass().getDeclaredMethod("paint", Graphics.class);
            paint.setAccessible(true);
            paint.invoke(screen, image.getGraphics());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("paint failed", e.getCause() != null ? e.getCause() : e);
        }
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** Reads a field of one of the MIDlet's objects, which the emulator's class loader made. */
    static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
