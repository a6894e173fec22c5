/*
 * Checks Assets' static helpers inside the running emulator. Phone.start runs once before all the
 * tests, so the device is up for Font and image loading.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules in Assets that the screens rest on. */
public class AssetsIT {

    @BeforeClass
    public static void startTheDevice() {
        Phone.start();
    }

    @Test
    public void wrapTextPacksWordsIntoLinesNoWiderThanTheWidth() {
        Font font = Font.getDefaultFont();
        // The width is exactly that of "ab cd", so two two-letter words fit on a line.
        int twoWords = font.stringWidth("ab cd");
        assertArrayEquals(new String[] {"ab cd", "ef"}, Assets.wrapText("ab cd ef", font, twoWords));
        // Runs of spaces collapse and empty text gives no lines. A word wider than the width gets
        // a line of its own, unsplit.
        assertArrayEquals(new String[] {"ab cd", "ef"}, Assets.wrapText("ab   cd ef", font, twoWords));
        assertArrayEquals(new String[0], Assets.wrapText("", font, twoWords));
        assertArrayEquals(new String[] {"ab", "abcdefghijkl", "cd"}, Assets.wrapText("ab abcdefghijkl cd", font, twoWords));
    }

    @Test
    public void isNokiaDeviceMatchesOnlyTheListedModels() {
        // The property is saved and restored in finally so later tests see the device's own value.
        String platform = System.getProperty("microedition.platform");
        try {
            System.setProperty("microedition.platform", "NokiaN95-3/20.2.011");
            assertTrue(Assets.isNokiaDevice());
            System.setProperty("microedition.platform", "NokiaN70-1/5.0737.3.0.1");
            assertFalse(Assets.isNokiaDevice());
        } finally {
            if (platform == null) {
                System.clearProperty("microedition.platform");
            } else {
                System.setProperty("microedition.platform", platform);
            }
        }
    }

    @Test
    public void imagesLoadForEachPageAndNullPastTheEnd() {
        // Big images exist for pages 1 to 29 and lit images for 0 to 32; one past each range gives
        // null.
        assertNotNull(Assets.loadBigImage(1));
        assertNotNull(Assets.loadBigImage(29));
        assertNull(Assets.loadBigImage(30));
        assertNotNull(Assets.loadLitImage(0));
        assertNotNull(Assets.loadLitImage(32));
        assertNull(Assets.loadLitImage(33));
    }
}
