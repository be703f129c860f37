/*
 * Shows a menu tab backed by a Menu model, sized from the tab's area in the constructor and
 * refilled from the game screen's menu each time the tab gains focus. paint clips to the tab,
 * scrolls by the menu's cmx offset, and draws separators, a highlight and the captions of only the
 * rows near the scroll position. update and updatekey pass input to the Menu before MainTab.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.Menu;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class TabMenu extends MainTab {
  Menu menu = new Menu();
  
  public TabMenu(String name, mVector vecmenu) {
    this.nameTab = name;
    this.wItemCur = GameCanvas.hCommand;
    // On touch screens rows are a fixed 32 pixels tall; this row height becomes menuW.
    if (GameCanvas.isTouch)
      this.wItemCur = 32; 
    initCmd();
    this.menu.menuX = this.xCurBegin;
    this.menu.wUni = this.wCur;
    this.menu.menuH = this.hCur - this.miniItem * 3;
    this.menu.menuW = this.wItemCur;
    this.menu.menuY = this.yCurBegin;
    this.menu.menuTemY = this.menu.menuY;
    this.menu.startTabMenu(vecmenu);
    // Touch starts with no selection (-1), so nothing is highlighted until tapped, while key input
    // starts on the first row.
    if (GameCanvas.isTouch) {
      this.menu.menuSelectedItem = -1;
    } else {
      this.menu.menuSelectedItem = 0;
    } 
    this.indexIconTab = 6;
  }
  
  @Override
  public void beginFocus() {
    if (GameCanvas.isTouch) {
      this.menu.menuSelectedItem = -1;
    } else {
      this.menu.menuSelectedItem = 0;
    } 
    this.menu.cmtoX = 0;
    this.menu.cmx = 0;
    this.menu.startTabMenu(GameCanvas.gameScr.getMenu());
  }
  
  private void initCmd() {}
  
  @Override
  public void paint(mGraphics g) {
    GameCanvas.resetTrans(g);
    g.setClip(this.xCurBegin - 1, this.yCurBegin + 1, this.wCur + 2, this.hCur - 1 - this.miniItem - 1);
    g.translate(0, -this.menu.cmx);
    int i;
    // The size minus one bound puts a separator under every row but the last.
    for (i = 0; i < this.menu.menuItems.size() - 1; i++)
      paintLine(g, i); 
    // First row drawn is the scrolled offset over row height, minus one for a partly shown row;
    // cmx 100 with menuW 32 gives 3 - 1 = 2, and cmdMax becomes 2 + sizeMenu + 2.
    int cmdMin = this.menu.cmx / this.menu.menuW - 1;
    if (cmdMin < 0)
      cmdMin = 0; 
    int cmdMax = cmdMin + this.menu.sizeMenu + 2;
    // Past the end, the window slides back so it stops at the last item.
    if (cmdMax > this.menu.menuItems.size()) {
      cmdMax = this.menu.menuItems.size();
      cmdMin = cmdMax - this.menu.sizeMenu - 2;
      if (cmdMin < 0)
        cmdMin = 0; 
    } 
    // On touch the highlight shows only while timeShowSelect is still positive.
    if (GameCanvas.currentScreen.setCurTypetab((byte)1) && 
      this.menu.menuSelectedItem > -1 && (!GameCanvas.isTouch || this.menu.timeShowSelect > 0))
      paintSelect(g, this.menu.menuX + 10, this.menu.menuY + 7 + this.menu.menuSelectedItem * this.menu.menuW, this.menu.wUni - 20, this.menu.menuW - 8); 
    for (i = cmdMin; i < cmdMax; i++) {
      iCommand cm = (iCommand) this.menu.menuItems.elementAt(i);
      cm.paintCaptionImageMenu(g, this.menu.menuX + this.menu.wUni / 2, this.menu.menuY + 4 + this.menu.menuW / 4 + this.menu.menuW * i, 2, false);
    } 
    super.paint(g);
  }
  
  public void paintLine(mGraphics g, int i) {
    g.setColor(colorMenu[4]);
    g.fillRect(this.menu.menuX + 8, this.menu.menuY + 3 + this.menu.menuW + this.menu.menuW * i - 1, this.menu.wUni - 16, 2);
    g.fillRect(this.menu.menuX + 8 + 1, this.menu.menuY + 3 + this.menu.menuW + this.menu.menuW * i - 2, this.menu.wUni - 16 - 2, 4);
  }
  
  @Override
  public void update() {
    this.menu.updateMenu();
    super.update();
  }
  
  @Override
  public void updatekey() {
    if (GameCanvas.keyMove(0) || GameCanvas.keyMove(2)) {
      GameCanvas.currentScreen.setTypeTab((byte)0);
      // Clearing both keys keeps updateMenuKey and MainTab from acting on the same press.
      GameCanvas.ClearkeyMove(0);
      GameCanvas.ClearkeyMove(2);
    } 
    this.menu.updateMenuKey();
    super.updatekey();
  }
  
  @Override
  public void updatePointer() {
    super.updatePointer();
  }
}
