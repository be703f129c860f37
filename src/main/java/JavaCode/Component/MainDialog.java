/*
 * Base dialog holding box geometry, wrapped info lines, tile counts and a keypress that ignores
 * keys.
 */
package JavaCode.Component;

import JavaCode.Model.AvMain;

public class MainDialog extends AvMain {
    public int type;
    public int xDia, yDia, wDia, hDia;
    public String[] strinfo;
    public boolean isBack = true;
    
    public int numw;
    public int numh;
    
    public void keypress(int keyCode){
        
    }
}
