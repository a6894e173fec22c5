import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ArabicDiary extends MIDlet {

    public Display display;
    public SplashCanvas splash;
    public MenuCanvas home;
    public Assets assets;
    public HelpCanvas help;

    public void startApp() {
        // A resume after pauseApp keeps the screens and the page the user was on.
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        splash = new SplashCanvas(this);
        home = new MenuCanvas(this);
        // Assets is assigned before any canvas is shown, because every paint method reads images
        // and fonts from app.assets.
        assets = new Assets();
        help = new HelpCanvas(this);
        display.setCurrent(splash);

        // The wait runs off the thread that called startApp, so the host can paint the splash.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2500);
                } catch (Exception ex) {
                }

                display.setCurrent(home);
            }
        }.start();
    }

    /**
     * Each call starts a new thread, so clips can overlap. SoundThread adds 1 to the number when
     * it builds the file name.
     */
    public void playSound(int soundNumber) {
        SoundThread t = new SoundThread(soundNumber);
        System.out.println("Inside Sound Function");
        t.start();
        System.gc();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
