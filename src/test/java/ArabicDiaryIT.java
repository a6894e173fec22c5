/*
 * Runs the packaged MIDlet in MicroEmulator and checks each of its jobs through the Phone helper.
 * Each test starts a fresh phone, sends key codes and reads the screens' private fields by
 * reflection. It also paints the current screen off-screen to test pixel colours. Field checks
 * straight after a press are only meaningful because press waits until the display's events have
 * run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Each job of the MIDlet, run in MicroEmulator from the packaged jar. */
public class ArabicDiaryIT {

    /**
     * Shared by the splash logo and the home title bar checks, and compared against Phone.rgb,
     * which masks off alpha.
     */
    private static final int TITLE_RED = 0x92221e;

    @Test
    public void startShowsTheSplashThenTheHomeScreen() {
        Phone phone = Phone.start();
        // The splash is already current here because start syncs the display before returning.
        assertEquals("SplashCanvas", phone.current().getClass().getName());
        Image splash = phone.paint();
        assertEquals("background", 0x1e1e1e, Phone.rgb(splash, 2, 2));
        assertEquals("logo", TITLE_RED, Phone.rgb(splash, splash.getWidth() / 2, splash.getHeight() / 2));

        Displayable home = phone.await("MenuCanvas");
        assertSame(Phone.field(phone.midlet, "home"), home);
        Image screen = phone.paint();
        int w = screen.getWidth(), h = screen.getHeight();
        assertEquals("title bar", TITLE_RED, Phone.rgb(screen, 2, 2));
        assertEquals("big picture", 0xc8c8c8, Phone.rgb(screen, w / 2, h / 2 - 30));
        // The five sample points are set relative to the screen's centre, so the check follows the
        // device's width; each is tested 5 px right of x and 75 px above the bottom.
        for (int x : new int[] {w / 2 + 40, w / 2 + 15, w / 2 - 15, w / 2 - 45, w / 2 - 70}) {
            assertEquals("thumbnail at " + x, 0x787878, Phone.rgb(screen, x + 5, h - 75));
        }
    }

    @Test
    public void leftAndRightPageThroughThe29Letters() {
        Phone phone = Phone.home();
        Object home = phone.current();
        // RIGHT on the first page leaves pageIndex at 0, so the index stops there rather than
        // wrapping.
        phone.press(Phone.RIGHT);
        assertEquals(0, Phone.field(home, "pageIndex"));
        phone.press(Phone.LEFT, 2);
        assertEquals(2, Phone.field(home, "pageIndex"));
        phone.press(Phone.RIGHT);
        assertEquals(1, Phone.field(home, "pageIndex"));
        // From page 1, thirty LEFT presses end on 28 rather than wrapping, which would give (1 +
        // 30) % 29 = 2; so the 29 pages are indices 0 to 28.
        phone.press(Phone.LEFT, 30);
        assertEquals(28, Phone.field(home, "pageIndex"));
        phone.paint();
    }

    @Test
    public void leftSoftOpensTheMenuUpAndDownChooseRightSoftCancels() {
        Phone phone = Phone.home();
        Object home = phone.current();
        // DOWN from the starting item gives 2 and UP gives 1 back.
        phone.press(Phone.SOFT_LEFT);
        assertEquals(true, Phone.field(home, "menuOpen"));
        phone.press(Phone.DOWN);
        assertEquals(2, Phone.field(home, "selectedItem"));
        phone.press(Phone.UP);
        assertEquals(1, Phone.field(home, "selectedItem"));
        phone.paint();
        // SOFT_RIGHT only closes the menu; home stays current.
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(false, Phone.field(home, "menuOpen"));
        assertSame(home, phone.current());
    }

    @Test
    public void helpShowsThreeSectionsThatScrollAndRightSoftReturnsHome() {
        Phone phone = Phone.home();
        Object home = phone.current();
        phone.press(Phone.SOFT_LEFT);
        // The second SOFT_LEFT, with the menu open, chooses the selected item, and that leads to
        // HelpCanvas with the home menu closed.
        phone.press(Phone.SOFT_LEFT);
        Object help = phone.await("HelpCanvas");
        assertEquals(false, Phone.field(home, "menuOpen"));
        phone.paint();

        phone.press(Phone.DOWN);
        int line = (Integer) Phone.field(help, "scrollOffset");
        assertTrue(line > 0);
        // Forty more presses are taken to reach the end, after which DOWN no longer moves; one UP
        // then goes back by exactly the first step.
        phone.press(Phone.DOWN, 40);
        int end = (Integer) Phone.field(help, "scrollOffset");
        phone.press(Phone.DOWN);
        assertEquals("scrolling stops at the end", end, Phone.field(help, "scrollOffset"));
        phone.press(Phone.UP);
        assertEquals(end - line, Phone.field(help, "scrollOffset"));

        // LEFT on section 0 stays at 0, while RIGHT moves on and resets scrollOffset.
        phone.press(Phone.LEFT);
        assertEquals(0, Phone.field(help, "sectionIndex"));
        phone.press(Phone.RIGHT);
        assertEquals(1, Phone.field(help, "sectionIndex"));
        assertEquals("a new section starts at its top", 0, Phone.field(help, "scrollOffset"));
        phone.paint();
        assertTrue((String) Phone.field(help, "versionText"),
                ((String) Phone.field(help, "versionText")).startsWith("ArabicDiary Version 1.0.0."));
        // Two RIGHT presses from section 1 stop at 2, the last section.
        phone.press(Phone.RIGHT, 2);
        assertEquals(2, Phone.field(help, "sectionIndex"));
        phone.paint();

        phone.press(Phone.SOFT_RIGHT);
        assertSame(home, phone.current());
        assertEquals(0, Phone.field(help, "sectionIndex"));
    }

    @Test
    public void exitDestroysTheMIDlet() {
        Phone phone = Phone.home();
        phone.press(Phone.SOFT_LEFT);
        phone.press(Phone.DOWN);
        // A bare keyPressed is sent, without press's release and sync; the test then waits for the
        // emulator's current MIDlet to change.
        phone.display().keyPressed(Phone.SELECT);
        Phone.within(5000, () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
        assertEquals("the emulator is back at its launcher", "org.microemu.app.launcher.Launcher",
                MIDletBridge.getCurrentMIDlet().getClass().getName());
    }

    /** ALSA_CONFIG_PATH gives this JVM a default sound device that writes to this file. */
    @Test
    public void theCentreKeyPlaysThePagesClip() {
        File played = new File("target/alsa-default.raw");
        Phone phone = Phone.home();
        for (int page : new int[] {0, 2}) {
            played.delete();
            // The count is the target page minus the current one: 0 presses for page 0 and 2 for
            // page 2, since press does nothing for zero times.
            phone.press(Phone.LEFT, page - (Integer) Phone.field(phone.current(), "pageIndex"));
            phone.press(Phone.SELECT);
            assertTrue("page " + page + "'s clip reached the sound device",
                    Phone.within(5000, () -> played.length() > 0));
            // Pauses after each clip before the next page's file is deleted.
            Phone.sleep(1500);
        }
    }
}
