/*
 * Holds the fonts and fixed images that every canvas reads through the MIDlet's shared assets
 * instance, and loads them once in the constructor. Page pictures are not kept: the static loaders
 * read a numbered PNG from the JAR on each call and return null if it cannot be read. The static
 * wrapText splits text into lines that fit a pixel width. The device check compares the platform
 * property with a fixed list of model prefixes, so canvases can move their soft-key labels in
 * landscape.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Assets {

    public Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public Font bodyFont = null;
    public Font boldFont = null;
    public Image background = null;
    public Image leftArrow = null;
    public Image rightArrow = null;
    public Image centerArrow = null;
    public Image leftArrowActive = null;
    public Image rightArrowActive = null;
    public Image scrollBar = null;
    public Image topBar = null;
    public Image logo = null;
    public Image audioIcon = null;

    public Assets() {
        bodyFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

        // All images share one try, so a missing file stops loading at that point and every image
        // after it in this list stays null.
        try {
            audioIcon = Image.createImage("/image/audio.png");
            logo = Image.createImage("/image/logo.png");
            background = Image.createImage("/image/background.png");
            leftArrow = Image.createImage("/image/left.png");
            rightArrow = Image.createImage("/image/right.png");
            centerArrow = Image.createImage("/image/center.png");
            leftArrowActive = Image.createImage("/image/left_.png");
            rightArrowActive = Image.createImage("/image/right_.png");
            scrollBar = Image.createImage("/image/scroll.png");
            topBar = Image.createImage("/image/top_.png");
            System.gc();
        } catch (IOException e) {
            System.out.println("not found");
        }
    }

    public static Image loadBigImage(int pageNumber) {
        Image bigImage = null;
        String name = null;
        try {
            // Page 3, for example, reads /big/3.png; any failure is logged and gives a null
            // result.
            name = "/big/" + String.valueOf(pageNumber) + ".png";
            bigImage = Image.createImage(name);
            System.gc();
            return bigImage;
        } catch (Exception e) {
            System.out.println("LoadBIG " + e.toString());
            return null;
        }
    }

    /**
     * Splits on single spaces and adds words to a line while the joined line still fits. Take "ab
     * cd ef" where "ab cd" fits but the whole does not: "ab" and then "ab cd" are kept, adding
     * "ef" overflows, so "ab cd" is emitted and "ef" starts the next line, giving {"ab cd", "ef"}.
     * A word wider than width still gets a line of its own.
     */
    public static String[] wrapText(String text, Font font, int width) {
        int currentLineStartPos = 0;
        int nextSpacePos = text.indexOf(' ');
        Vector wrappedLines = new Vector();
        StringBuffer candidateLine = new StringBuffer();
        String candidateLineStr = "";
        String wrappedLine;

        while (currentLineStartPos != -1) {
            // From the second word on, currentLineStartPos holds the position of the previous
            // space, so one is added to skip past it.
            if (currentLineStartPos != 0) {
                currentLineStartPos = currentLineStartPos + 1;
            }

            if (nextSpacePos != -1) {
                wrappedLine = text.substring(currentLineStartPos, nextSpacePos);
            } else {
                wrappedLine = text.substring(currentLineStartPos);
            }

            currentLineStartPos = nextSpacePos;
            nextSpacePos = text.indexOf(' ', currentLineStartPos + 1);

            // Runs of spaces produce empty words, which are skipped; empty text therefore gives an
            // empty array.
            if (wrappedLine.length() == 0) {
                continue;
            }

            if (candidateLine.length() > 0) {
                candidateLine.append(' ');
            }

            candidateLine.append(wrappedLine);

            if (font.stringWidth(candidateLine.toString()) > width) {
                // On the first word candidateLineStr is still empty, so an overlong first word
                // does not emit an empty line before it.
                if (candidateLineStr.length() > 0) {
                    wrappedLines.addElement(candidateLineStr);

                }

                candidateLine.setLength(0);
                candidateLine.append(wrappedLine);
            }

            candidateLineStr = candidateLine.toString();


        }

        if (candidateLineStr.length() > 0) {
            wrappedLines.addElement(candidateLineStr);

        }

        String[] wrappedLinesArray = new String[wrappedLines.size()];

        wrappedLines.copyInto(wrappedLinesArray);

        return wrappedLinesArray;
    }

    public static Image loadLitImage(int pageNumber) {
        Image litImage = null;
        String name = null;

        try {
            name = "/lit/" + String.valueOf(pageNumber) + ".png";

            litImage = Image.createImage(name);
            System.gc();

            return litImage;
        } catch (Exception e) {
            System.out.println("LoadBIG " + e.toString());

            return null;
        }
    }
    
    public static boolean isNokiaDevice() {

        // Matched by prefix, so a platform string that continues past a listed model name still
        // counts as that model.
        String platForm = System.getProperty("microedition.platform");
        String[] devices ={"E66", "N82", "N95","5730","6210","6710","6720","E52","E55","E75","N79","N85","N86","N96","6760","6790","6790","E65"};
        for (int i = 0; i < devices.length; i++) {
            if (platForm.startsWith("Nokia"+devices[i])) {
                return true;
            }
        }

       return false;
    }
}
