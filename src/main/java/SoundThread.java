/*
 * Plays one page's sound on a separate thread: page index 0 maps to /audio/1.mp3, which is read
 * from the JAR and handed to an MMAPI player as MPEG audio.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundThread extends Thread {

    private int index = 0;

    public SoundThread(int no) {
        index = no;
        System.out.println("Inside thread......");
        System.gc();
    }

    public final void run() {
        System.out.println("Inside run......");
        InputStream in = null;
        Player p = null;
        try {
            String file = "/audio/" + String.valueOf(index + 1) + ".mp3";
            System.out.println(file);
            in = getClass().getResourceAsStream(file);
            System.gc();
            p = Manager.createPlayer(in, "audio/mpeg");
            p.realize();
            p.start();
            // start returns at once, and deallocating after this one-second wait stops playback,
            // so longer clips end there.
            Thread.sleep(1000);
            p.deallocate();
            p.close();
            System.gc();
        } catch (Exception ex) {
            System.out.println(ex.toString());
        } finally {
            // Also reached when a step above throws; close returns at once on a closed player.
            if (p != null) {
                p.close();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }
    }
}
