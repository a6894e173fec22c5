/*
 * Main screen that browses 29 pages, pageIndex 0 to 28, and opens a two-item pop-up menu with Help
 * and Exit. Each paint reloads the page's large picture and a strip of five small pictures from
 * the JAR through Assets, so no page image is cached. keyPressed changes pageIndex, menuOpen and
 * selectedItem, starts the page's sound on fire, switches to the help canvas or exits, and then
 * repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuCanvas extends Canvas {

    private ArabicDiary app;
    /**
     * 1 highlights Help and 2 highlights Exit; it is not reset when the menu closes, so the menu
     * reopens on the last choice.
     */
    private int selectedItem = 1;
    private int pageIndex = 0;
    private boolean menuOpen = false;
    
    private static int keyUp = -1;
    private static int keyDown = -2;
    /**
     * Next is the left key (-3) and previous is the right key (-4), which is why the left arrow is
     * drawn while a next page exists.
     */
    private static int keyNext = -3;
    private static int keyPrevious = -4;
    private static int keyFire = -5;
    private static int keySoftLeft = -6;
    private static int keySoftRight = -7;

    public MenuCanvas(ArabicDiary app) {
        this.app = app;
        setFullScreenMode(true);
        System.gc();
    }

    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.drawImage(app.assets.background, getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        g.setColor(146, 34, 30);
        g.fillRect(0, height - 30, width, 30);
        g.setColor(146, 34, 30);
        g.fillRect(0, 0, width, 30);
        g.setColor(255, 255, 255);
        g.setFont(app.assets.smallFont);
        g.drawString("Arabic Diary", 7, 7, Graphics.TOP | Graphics.LEFT);
        // On the listed models in landscape the Menu label and audio icon move to the right edge;
        // otherwise Menu sits bottom left and the icon bottom centre.
        if (Assets.isNokiaDevice() && getHeight() < getWidth()){
             if (!menuOpen) {
                g.drawString("Menu", width - 5, height - 22, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(app.assets.audioIcon, width, height/2, Graphics.VCENTER | Graphics.RIGHT);
            }
        } else {
            if(!menuOpen) {
               g.drawString("Menu", 5, height-  22, Graphics.TOP | Graphics.LEFT); 
            g.drawImage(app.assets.audioIcon,width/2,height,Graphics.HCENTER | Graphics.BOTTOM);}
            
        }
       
        // Page files are numbered from 1, so pageIndex 0 loads /big/1.png, the same number
        // SoundThread uses for the audio file.
        g.drawImage(Assets.loadBigImage(pageIndex + 1), width / 2 - 110, height / 2 - 90, Graphics.TOP | Graphics.LEFT);
        System.gc();
        
        g.drawImage(app.assets.centerArrow, width / 2 - 15, height - 85, Graphics.TOP | Graphics.LEFT);
        if(pageIndex < 28) g.drawImage(app.assets.leftArrow, 15, height - 80, Graphics.TOP | Graphics.LEFT);
        if(pageIndex > 0) g.drawImage(app.assets.rightArrow, width - 40, height - 80, Graphics.TOP | Graphics.LEFT);
         
        
       if(pageIndex >=0 || pageIndex <=28) {
          
          // The strip runs right to left: pageIndex at the right end and the next four page
          // numbers further left, about 25 to 30 pixels apart.
          g.drawImage(Assets.loadLitImage(pageIndex), width/2+40 , height - 83, Graphics.TOP | Graphics.LEFT);
          g.drawImage(Assets.loadLitImage(pageIndex+1), width/2+15 , height - 83, Graphics.TOP | Graphics.LEFT);
          g.drawImage(Assets.loadLitImage(pageIndex+2), width/2-15 , height - 83, Graphics.TOP | Graphics.LEFT);
          g.drawImage(Assets.loadLitImage(pageIndex+3), width/2-45 , height - 83, Graphics.TOP | Graphics.LEFT);
          g.drawImage(Assets.loadLitImage(pageIndex+4), width/2-70 , height - 83, Graphics.TOP | Graphics.LEFT);
          System.gc();
       }
       
       
        if (menuOpen) {
            g.setColor(145, 35, 30);
            g.fillRect(10, height - 90, width - 20, 60);
            g.setColor(163, 41, 36);

            if (selectedItem == 1) {
                g.fillRect(10, height - 90, width - 20, 30);
            }

            if (selectedItem == 2) {
                g.fillRect(10, height - 60, width - 20, 30);
            }

            g.setColor(255, 255, 255);
            g.drawString("Help", width / 2, height - 85, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Exit", width / 2, height - 55, Graphics.TOP | Graphics.HCENTER);
            if (menuOpen) {
                if (Assets.isNokiaDevice() && getHeight() < getWidth()){
                      g.drawString("Select", width - 5, height - 22, Graphics.TOP | Graphics.RIGHT);
                      g.drawString("Cancel", width - 5, height - 230, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("Select", 5, height - 22, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Cancel", width - 5, height - 22, Graphics.TOP | Graphics.RIGHT);
                }
            }
            
        }
        System.gc();
    }

    public final void keyPressed(int keyCode) 
    {
        
        if (!menuOpen && keyCode == keyFire) 
        {
            // Playback runs on its own thread, so this key handler returns at once.
            app.playSound(pageIndex);
        }else if ((keyCode == keySoftLeft || keyCode == keyFire) && menuOpen && selectedItem == 1) 
        {
            menuOpen = false;
            app.display.setCurrent(app.help);
        } else if ((keyCode == keySoftLeft || keyCode == keyFire) && menuOpen && selectedItem == 2) 
        {
            app.destroyApp(true);
        } else {
            // Up and down only move the highlight while the menu is open; otherwise the paging
            // keys apply, each guarded so that pageIndex stays within 0 to 28.
            if (menuOpen) {
                if (keyCode == keyUp) {
                    selectedItem = 1;
                }
                if (keyCode == keyDown) {
                    selectedItem = 2;
                }
                
            } else {
                if (keyCode == keySoftLeft) {
                    menuOpen = true;
                }
                if(pageIndex < 28){
                    if((keyCode == keyNext)) pageIndex++;
                }
                if(pageIndex > 0){
                     if((keyCode == keyPrevious)) pageIndex--;
                }
            }
        }
        // Checked after the branches above, so the right soft key closes an open menu whatever
        // else ran.
        if (keyCode == keySoftRight) {
            if (menuOpen) {
                menuOpen = false;
            }
        }
        
        System.gc();
        repaint();
    }
}
