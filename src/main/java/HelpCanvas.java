/*
 * Shows three scrollable text sections (disclaimer, version and usage) under a title strip whose
 * centre names the current section and whose sides name its neighbours. paint first recomputes the
 * layout from the screen size, then rebuilds the version text from the MIDlet-Version application
 * property, and then draws. Left and right keys change the section, up and down scroll by one
 * small-font line, and the right soft key returns to the menu canvas. Every key release ends with
 * a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas {

    private ArabicDiary app;
    /**
     * Fixed raw key codes, compared directly with keyCode rather than mapped through game actions.
     */
    private static int keyUp = -1;
    private static int keyDown = -2;
    private static int keyLeft = -3;
    private static int keyRight = -4;
    private static int keySoftRight = -7;
    private String[] contentPages;
    private String[] wrappedLines = null;
    private int scrollOffset = 0;
    private String introText = "Arabic Diary helps you know the arabic alphabets. Use the Left/Right arrow key to navigate arround the alphabets. Use the center button to listen the pronunciation of the character.";
    private String versionText = " ";
    private String disclaimerText = "ArabicDiary is a product of Sample Works. Under the Right to Information act of 2009. Sample Works cannot be held responsible for any errors or omissions in the data provided and accepts no liability whatsoever for any loss or damage howsoever arising. Sample Works reserves all the rights to make changes to or shut down the application or remove or alter any content at any time without notice. Our thanks to John Doe for his voice.";
    /**
     * Padded with empty strings so that sectionIndex, sectionIndex+1 and sectionIndex+2 always
     * fall inside the array; the centre title, sectionTitles[sectionIndex+1], names
     * contentPages[sectionIndex].
     */
    private String[] sectionTitles = {"", "Disclaimer", "About", "HowToUse", ""};
    private int sectionIndex = 0;
    private int lineCount = 0;
    private int linesPerPage = 0;
    private int lineTotal = 0;
    private int textTop = 0;
    private int titleGap = 10;

    public HelpCanvas(ArabicDiary app) {
        this.app = app;
        setFullScreenMode(true);
        contentPages = new String[20];
        contentPages[0] = disclaimerText;
        contentPages[1] = versionText;
        contentPages[2] = introText;
    }

    public final void paint(Graphics g) {
        updateLayout();
        versionText = "ArabicDiary Version " + app.getAppProperty("MIDlet-Version") + ".    Copyright © 2010-2011 Sample Works. All rights reserved. visit:www.sampleworks.example.";
        contentPages[1] = versionText;
        drawPage(g);
    }

    private void updateLayout() {
        // Centres a small-font line vertically inside the title strip, which starts at y 55 and is
        // as tall as the active arrow image.
        textTop = 55 + (app.assets.leftArrowActive.getHeight() / 2 - app.assets.smallFont.getHeight() / 2);
        // The screen height left below the title block and one spare small-font line, divided by
        // the small-font height, gives how many lines fit.
        linesPerPage = (getHeight() - (textTop + app.assets.boldFont.getHeight() + app.assets.smallFont.getHeight()) );
        linesPerPage = linesPerPage / app.assets.smallFont.getHeight();

        String[] wrappedLinesArray = Assets.wrapText(contentPages[sectionIndex], app.assets.smallFont, getWidth() - 50);

        // One more than the wrapped line count; keyReleased uses it with linesPerPage to limit
        // downward scrolling.
        lineTotal = wrappedLinesArray.length+1;
        System.out.println(lineTotal + " " + linesPerPage);
    }

    private void drawPage(Graphics g) {
        g.drawImage(app.assets.background, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        g.setFont(app.assets.bodyFont);
        g.setColor(255, 255, 255);
        wrappedLines = Assets.wrapText(contentPages[sectionIndex], app.assets.smallFont, getWidth() - 50);
        lineCount = wrappedLines.length;
         
        g.setFont(app.assets.smallFont);
        g.setColor(255, 255, 255);
        for (int i = 0; i < lineCount; i++) {
            // Line i sits i+1 small-font heights below the header area, anchored at its bottom,
            // and moves up by scrollOffset; lines scrolled past the top are painted over by the
            // bars drawn next.
            g.drawString(wrappedLines[i], 25, (textTop + app.assets.boldFont.getHeight() + app.assets.smallFont.getHeight() + ((app.assets.smallFont.getHeight()) * (i + 1))) - scrollOffset, Graphics.BOTTOM | Graphics.LEFT);
        }

        g.drawImage(app.assets.topBar, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);

        
        g.setColor(146, 34, 30);
        g.fillRect(0, 0, getWidth(), 30);
        g.setColor(255, 255, 255);
        g.setFont(app.assets.smallFont);
        g.drawString("Arabic Diary", 7, 7, Graphics.TOP | Graphics.LEFT);
        g.setFont(app.assets.smallFont);
        g.setColor(10, 10, 10);
        g.setColor(251, 176, 64);
        g.fillRect(getWidth() / 3, 55, getWidth() / 3, app.assets.leftArrowActive.getHeight());
        g.setFont(app.assets.smallFont);
        g.setColor(240, 240, 240);
        g.drawString(sectionTitles[sectionIndex], (getWidth() / 3) - titleGap, textTop, Graphics.TOP | Graphics.RIGHT);
        g.setColor(70, 70, 70);
        g.drawString(sectionTitles[sectionIndex + 1], (getWidth() / 2) - (app.assets.smallFont.stringWidth(sectionTitles[sectionIndex + 1]) / 2), textTop, Graphics.TOP | Graphics.LEFT);
        g.setColor(240, 240, 240);
        g.drawString(sectionTitles[sectionIndex + 2], (getWidth() * 2 / 3) + titleGap, textTop, Graphics.TOP | Graphics.LEFT);
        g.drawImage(app.assets.leftArrowActive, 0, 55, Graphics.TOP | Graphics.LEFT);
        g.drawImage(app.assets.rightArrowActive, getWidth(), 55, Graphics.TOP | Graphics.RIGHT);
        
        g.setColor(146, 34, 30);
        g.fillRect(0, getHeight() - 30, getWidth(), 30);
        g.setFont(app.assets.smallFont);
        g.setColor(240, 240, 240);
        // On the listed models held in landscape, Back goes in a boxed area at the right end of
        // the top bar instead of the bottom right corner.
        if (Assets.isNokiaDevice() && getHeight() < getWidth()){
               g.setColor(146, 34, 30);
               g.fillRect(getWidth() - (getWidth() / 4), 0,  getWidth() / 4, 30);
               g.setFont(app.assets.smallFont);
               g.setColor(240, 240, 240);
               g.drawString("Back", getWidth() - 10, 15 - (app.assets.smallFont.getHeight() / 2), Graphics.TOP | Graphics.RIGHT);
             
        } else {
            g.setFont(app.assets.smallFont);
            g.setColor(240, 240, 240);
            g.drawString("Back", getWidth() - 10, getHeight() - 22, Graphics.TOP | Graphics.RIGHT);
        }
        
        g.drawImage(app.assets.scrollBar, getWidth()/2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
    }

    
    public final void keyReleased(int keyCode) {
        if (keyCode == keySoftRight) {
            sectionIndex = 0;
            app.display.setCurrent(app.home);
        } else if (keyCode == keyRight) {
            // sectionTitles.length - 3 is 2, the last index that still has two titles after it, so
            // sectionIndex stays between 0 and 2.
            if (sectionIndex < (sectionTitles.length - 3)) {
                sectionIndex++;
                scrollOffset = 0;
            }
            // Recomputes lineTotal for the new section so that the scroll limit below is correct
            // before the next paint.
            updateLayout();
        } else if (keyCode == keyLeft) {
            if (sectionIndex > 0) {
                sectionIndex--;
                scrollOffset = 0;
            }
            updateLayout();
        } else if (keyCode == keyUp) {
            if (scrollOffset > 0) {
                scrollOffset -= app.assets.smallFont.getHeight();
            }
        } else if (keyCode == keyDown) {
            // With a 14-pixel font, lineTotal 20 and linesPerPage 15, the limit is 10 + 5 * 14 =
            // 80, so the offset goes 0, 14, ..., 70, 84 and then stops.
            if (scrollOffset < 10 + ((lineTotal - linesPerPage) * app.assets.smallFont.getHeight())) {
                scrollOffset += app.assets.smallFont.getHeight();
            }
        }
        repaint();
    }

    /**
     * Only the scroll keys repeat while held; changing section needs separate presses.
     */
    public final void keyRepeated(int keyCode) {
        if (keyCode == keyUp || keyCode == keyDown) {
            keyReleased(keyCode);
        }

    }
}
