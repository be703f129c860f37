package JavaCode.Skill;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mVector;

/// <remarks>
/// Lớp Start_Skill, quản lí những thông tin về skill đang thực thi
/// </remarks>
public class Start_Skill
{
    public boolean isRemove = false;//Đánh dấu để cho skill ngừng xử lý và bị xóa khởi danh sách skill đang thực thi
    boolean isVeryFar = false;
    int indexMove = 0;//Đánh dấu số lần di chuyển khi thực hiện skill đánh thường
    public MainObject objFire;//Người thi triển skill
    public mVector vecObjBeFire;//Danh sách các đối tượng trúng skill
    public MainSkill skill;//Skill được thi triển
    public MainObject objBefire;//Đối tượng bị skill đánh trúng
    /// <summary>
    /// Khởi tạo thông tin về đầu của skill
    /// </summary>
    /// <param name="objMain">Đối tượng thi triển skill</param>
    /// <param name="vec">Danh sách các đối tượng trúng skill</param>
    /// <param name="skill">Skill</param>
    public Start_Skill(MainObject objMain, mVector vec, MainSkill skill)
    {
        this.objFire = objMain;
        this.vecObjBeFire = vec;
        this.skill = skill;
        // The caller must pass a non-empty vector whose first element is an Object_Effect_Skill,
        // because element 0 is read here to find the target before any size check runs.
        Object_Effect_Skill objEff = (Object_Effect_Skill)vecObjBeFire.elementAt(0);
        objBefire = MainObject.get_Object(objEff.ID, objEff.tem);

        if (skill.typeBuff == 0)
        {//Đánh thường                                              
            // The skill is dropped at once if either side is missing or returnAction() is true for
            // it.
            if (objFire == null || objFire.returnAction() || (vecObjBeFire == null || vecObjBeFire.size() == 0) && skill.typeBuff != 3 || objBefire == null || objBefire.returnAction())
            {
                isRemove = true;
            }
            else
            {
                if (objFire != GameScreen.player)
                {
                    this.skill.getData();
                    objMain.timeBeginUpdateMove = -1;
                }

            }
        }
    }
    /// <summary>
    /// Tính toán vị trí thích hợp, tối ưu để thi triển skill
    /// </summary>
    public void setMoveFire()
    {
        // Skills other than normal attacks fire without moving.
        if (skill.typeBuff != 0)//Phai ve thang startskill
        {
            beginSkill();
        }
        else if (objBefire == null || isVeryFar)//Dưa vào check ở hàm Start_Skill() rồi
        {
            isRemove = true;
        }
        else
        {
            int distant = MainObject.getDistance(objFire.x, objFire.y, objBefire.x, objBefire.y);//Khoan cách giữa hai đối tượng
            int gocCur = CRes.angle(objFire.x - objBefire.x, objFire.y - objBefire.y);//Góc của đối tượng đối với mặc đinh là trục tung
            if (CRes.abs(distant) >= skill.range || !setGoc(gocCur) || objFire.posTransRoad != null)//Khoảng cách lớn hơn tầm đánh, góc bên ngoài hoặc đang di chuyển
            {
                // At most two approach moves are made. A third call fires the skill wherever the
                // attacker stands.
                if (indexMove < 2)//Hai lần
                {
                    indexMove++;
                    int dem = 0;
                    int gocset = 0;
                    int dist = 64;//Di chuyển gần tầm đánh
                    // The standing distance is the smaller of 64 and range-8, so it stays inside
                    // the hit range. For range 50 it is 42.
                    if (dist > skill.range - 8)
                    {
                        dist = skill.range - 8;
                    }
                    int step = 5;
                    int lech = 0;
                    if (skill.typeEffSkill < MainSkill.mGocTopBot.length)
                    {
                        // step and lech come from the skill's top and bottom angle spread. For top
                        // 20 and bottom 40, step is 60/12 = 5 and lech is (40-20)/2 = 10.
                        step = (MainSkill.mGocTopBot[skill.typeEffSkill][0] + MainSkill.mGocTopBot[skill.typeEffSkill][1]) / 12;
                        lech = (MainSkill.mGocTopBot[skill.typeEffSkill][1] - MainSkill.mGocTopBot[skill.typeEffSkill][0]) / 2;
                    }
                    int goc = 360 + lech;
                    if (objFire.x < objBefire.x)
                    {
                        goc = 180 - lech;
                    }
                    int toX;
                    int toY;
                    int t;
                    do
                    {
                        // getcos and getsin are scaled by 1000, so dividing by 1000 turns them
                        // into pixel offsets. Offset zero is tried first, because gocset only
                        // changes after the tile is read.
                        toX = objBefire.x + CRes.getcos(CRes.fixangle(goc + gocset)) * dist / 1000; //Khoang cách x đến NV trong game sau khi trừ tầm đánh
                        toY = objBefire.y + CRes.getsin(CRes.fixangle(goc + gocset)) * dist / 1000; //Khoang cách y đến NV trong game sau khi trừ tầm đánh

                        t = GameCanvas.loadmap.getTile(toX, toY);
                        //Nếu nằm trên đá chiếm chỗ -> đi chỗ khác
                        if (dem % 2 == 0)
                        {
                            // The offsets alternate in sign and grow each try. With step 5 the
                            // tries after zero are +5, -10, +15, -20, +25 and -30 degrees.
                            gocset = (dem % 6 + 1) * step;
                        }
                        else
                        {
                            gocset = -(dem % 6 + 1) * step;
                        }
                        dem++;
                        // On the sixth try the search starts again at offset zero, at a nearer
                        // distance of at most 40, with goc switched to the other side of the target.
                        if (dem == 6)//Nếu thử hết các góc như trên mà không có vị trí tốt -> đứng về một phía gần mục tiêu để đánh
                        {
                            dist = 40;
                            if (dist > skill.range - 8)
                            {
                                dist = skill.range - 8;
                            }
                            if (goc == 180 - lech)
                            {
                                goc = 360 + lech;
                            }
                            else
                            {
                                goc = 180 - lech;
                            }
                            gocset = 0;
                        }
                        // After 12 tries the point at angle 0 is used even if its tile is blocked,
                        // and any current path is dropped, so the loop always ends.
                        if (dem > 12)//Nếu thử hết các góc như trên mà không có vị trí tốt -> đứng về một phía gần mục tiêu để đánh
                        {
                            toX = objBefire.x + CRes.getcos(CRes.fixangle(0)) * dist / 1000;
                            toY = objBefire.y + CRes.getsin(CRes.fixangle(0)) * dist / 1000;
                            objFire.posTransRoad = null;
                            break;
                        }
                        //Nếu như time fix = 2 nghĩa là đêns lần di chuyển thứ 2 thì tăng dist lên
                        if (dem % 2 == 0)
                        {
                            // On every second try the distance grows by half a tile, but only
                            // while it stays within range-8.
                            if (dist < skill.range - 8 - LoadMap.wTile / 2)
                                dist += LoadMap.wTile / 2;
                        }

                    } while (t == -1 || t == 1);
                    if (objFire == GameScreen.player)
                    {
                        // Marks the target as under attack while the player moves in.
                        objBefire.timeBeFire = 10;//Monster nay dang bi attack
                        movePlayer(distant, toX, toY);
                    }
                    else
                    {
                        objFire.toX = toX;
                        objFire.toY = toY;
                    }
                }
                else
                {
                    beginSkill();
                }


            }
            else
            {//Nếu trong bán kính và nằm ở góc thích hợp (trên, hoặc dưới) thì đánh
                beginSkill();
            }
        }
    }

    public boolean setGoc(int gocCur)
    {//Xem lại tính góc
        boolean z = false;
        int top = 30;
        int bot = 30;
        if (skill.typeEffSkill < MainSkill.mGocTopBot.length)
        {
            top = MainSkill.mGocTopBot[skill.typeEffSkill][0];
            bot = MainSkill.mGocTopBot[skill.typeEffSkill][1];
        }
        // The angle counts only if it lies within top/bot degrees of the horizontal. With the
        // defaults of 30, that means 150..210, 330 or more, or 30 or less.
        if ((CRes.fixangle(gocCur) <= 180 + top && CRes.fixangle(gocCur) >= 180 - bot) || CRes.fixangle(gocCur) >= 360 - top || CRes.fixangle(gocCur) <= bot)
        {
            return true;
        }
        return z;
    }
    /// <summary>
    /// Bắt đầu thực thi skill, bao qua gửi lên/xuống server, gửi effect (nếu có)
    /// </summary>
    public void beginSkill()
    {
        if (objFire == null)
        {//Đối tượng thi triển skill không tồn tại
            isRemove = true;
        }
        else if (skill.typeBuff == 3)
        {
            objFire.setDataBeginSkill(skill, vecObjBeFire);
            isRemove = true;
        }
        else
        {
            if (skill.typeBuff == 0 && LoadMap.specMap != 4 && objBefire != null)
            {
                int distant = MainObject.getDistance(objFire.x, objFire.y, objBefire.x, objBefire.y);
                // Close melee targets get spaced apart, except on specMap 4. The threshold is 48
                // for clazz 5 and 32 for all others.
                if (distant <= 32 || 
                    (distant <= 48 && objFire.clazz == 5))
                {
                    // One time in eight, the attacker jumps to the far side of the target, turns
                    // around and shows effect 56. Otherwise clazz 5 steps back 48 and the others
                    // push the target 32 away.
                    if (CRes.random(8) == 0)
                    {
                        if (objFire.clazz == 5)
                        {
                            if (objFire.x < objBefire.x)
                            {
                                objFire.x = objBefire.x + 48;
                            }
                            else
                            {
                                objFire.x = objBefire.x - 48;
                            }
                        }
                        else
                        {
                            if (objFire.x < objBefire.x)
                            {
                                objFire.x = objBefire.x + 32;
                            }
                            else
                            {
                                objFire.x = objBefire.x - 32;
                            }
                        }
                        objFire.type_left_right = objFire.type_left_right == 0 ? 2 : 0;
                        GameScreen.addEffectEnd_ObjTo((short)56, 0, objFire.x, objFire.y, objFire.ID, objFire.typeObject, (byte)objFire.type_left_right, objFire);
                    }
                    else
                    {
                        if (objFire.clazz == 5)
                        {
                            if (objFire.x < objBefire.x)
                            {
                                objFire.x = objBefire.x - 48;
                            }
                            else
                            {
                                objFire.x = objBefire.x + 48;
                            }
                        }
                        else
                        {
                            if (objFire.x < objBefire.x)
                            {
                                objBefire.x = objFire.x + 32;
                            }
                            else
                            {
                                objBefire.x = objFire.x - 32;
                            }
                        }
                    }
                }
            }
            
            // Mana cost, cooldown and the server message apply only to the local player, and never
            // on specMap 3.
            if (objFire == GameScreen.player && LoadMap.specMap != 3)
            {
                GameScreen.player.setUseMana(skill.mana);
                Player.setDelaySkill(skill.indexHotKey, skill.timeDelay, skill.isBuffSpecNew);
                if (skill.typeBuff != 0)
                {
                    if (objBefire != null)
                    {
                        GlobalService.gI().Buff(skill.ID, objBefire.typeObject, vecObjBeFire);
                    }
                }
                else
                {
                    if (objBefire != null)
                    {
                        GlobalService.gI().Player_Fire(skill.ID, objBefire.typeObject, vecObjBeFire);
                    }
                    // The combo counter grows only for normal attacks with typeDevil 0.
                    if (skill.typeDevil == 0)
                    {
                        Player.indexCombo++;
                        Interface_Game.indexEffCombo = Player.indexCombo;
                        Interface_Game.frameCombo = 0;
                    }
                }
            }
                // isRemove is always set at this point, so a Start_Skill fires only once.
                objFire.setDataBeginSkill(skill, vecObjBeFire);
                isRemove = true;
        }
    }

    public void movePlayer(int distant, int toX, int toY)
    {
        GameScreen.player.xStopMove = 0;
        GameScreen.player.yStopMove = 0;
        GameScreen.player.toX = GameScreen.player.x;
        GameScreen.player.toY = GameScreen.player.y;
        GameScreen.player.countAutoMove = 0;
        if (GameScreen.player.posTransRoad != null)
        {
            GameScreen.player.countAutoMove = 1;
        }
        // Path finding works in tile coordinates with a limit of 16.
        GameScreen.player.posTransRoad = GameCanvas.loadmap.updateFindRoad(toX / LoadMap.wTile, toY / LoadMap.wTile,
                GameScreen.player.x / LoadMap.wTile, GameScreen.player.y / LoadMap.wTile, 16, GameScreen.player);
        // A path longer than 16 steps sets isVeryFar, and the next setMoveFire call removes this
        // skill.
        if (GameScreen.player.posTransRoad != null && GameScreen.player.posTransRoad.length > 16)
        {
            isVeryFar = true;
            GameScreen.player.posTransRoad = null;
        }
        else
        {
            // With no path, the player walks straight to the point. Within two frames of vMax, the
            // player snaps onto the point and fires at once.
            if (GameScreen.player.posTransRoad == null)
            {
                GameScreen.player.toX = toX;
                GameScreen.player.toY = toY;
                if (MainObject.getDistance(GameScreen.player.x, GameScreen.player.y, GameScreen.player.toX, GameScreen.player.toY) < GameScreen.player.vMax * 2)
                {
                    GameScreen.player.x = toX;
                    GameScreen.player.y = toY;
                    beginSkill();
                }
                else
                {
                    GameScreen.player.isMoveNor = true;
                }
            }
            // The player faces the point: Dir 2 when its x is greater, 0 otherwise.
            if (toX > GameScreen.player.x)
            {
                GameScreen.player.Dir = 2;
            }
            else
            {
                GameScreen.player.Dir = 0;
            }
        }
    }

    public void InviMove()
    {
        objFire.isTanHinh = true;
        objFire.timeInviMove = 2;
    }
    
    public void setMonsterMoveFire()
    {
        if (skill.typeBuff != 0)//Phai ve thang startskill
        {
            if (skill.typeBuff == 2)//Phai ve thang startskill
            {
                // For typeBuff 2, the first call sends the monster to the skill point and the
                // second call fires. Effect 56 plays only if the monster is still 24 or more away.
                if (indexMove == 0)
                {
                    indexMove = 1;
                    objFire.toX = skill.x;
                    objFire.toY = skill.y;
                }
                else
                {
                    if (MainObject.getDistance(objFire.x, objFire.y, skill.x, skill.y) >= 24)//Chinh xac hieu ung
                    {
                        GameScreen.addEffectEnd_ObjTo((short)56, 0, skill.x, skill.y, objFire.ID, objFire.typeObject, (byte)objFire.Dir, objFire);
                    }
                    beginSkill();
                }
            }
            else
            {
                beginSkill();
            }
        }
        else if (objBefire == null)
        {
            isRemove = true;
        }
        else
        {
            // A monster moves at most once. The next call fires and stops its movement.
            if (indexMove == 1)
            {
                beginSkill();
                objFire.toX = objFire.x;
                objFire.toY = objFire.y;
            }
            else
            {
                int distant = MainObject.getDistance(objFire.x, objFire.y, objBefire.x, objBefire.y);
                int gocCur = CRes.angle(objFire.x - objBefire.x, objFire.y - objBefire.y);
                if (CRes.abs(distant) < skill.range && setGoc(gocCur))
                {
                    beginSkill();
                }
                else
                {
                    indexMove = 1;
                    int goc = 180;
                    // The monster stands range-5 to the left or right of the target, chosen at
                    // random.
                    int dist = skill.range - 5;
                    if (CRes.random(2) == 0)
                    {
                        goc = 0;
                    }
                    int toX = objBefire.x + CRes.getcos(CRes.fixangle(goc)) * dist / 1000;
                    int toY = objBefire.y + CRes.getsin(CRes.fixangle(goc)) * dist / 1000;
                    objFire.toX = toX;
                    objFire.toY = toY;
                }
            }
        }
    }
}
