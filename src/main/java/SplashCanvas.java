/*
 * Full-screen splash that draws the shared background anchored at the top-right corner with the
 * logo centred over it; the MIDlet shows it briefly before switching to the menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas {

    private ArabicDiary app;

    public SplashCanvas(ArabicDiary app) {
        this.app = app;
        setFullScreenMode(true);
        System.gc();
    }

    protected final void paint(Graphics g) {

        int width = getWidth();
        int height = getHeight();
        g.drawImage(app.assets.background, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(app.assets.logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        System.gc();
    }

}
