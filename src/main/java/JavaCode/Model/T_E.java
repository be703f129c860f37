/*
 * Loads English interface text into shared static fields: one static method assigns every label,
 * prompt and message as a literal, then builds the fixed lookup arrays (class names, menus,
 * tutorial tips, auto-play options, registration fields) and stores them in fields of the same
 * kind. Nothing is computed or read from elsewhere. Because every target is static and reached
 * through the parent type, one call changes the text for every reader at once, and readers see
 * English only after it has run. Some entries are fragments with leading or trailing spaces, or
 * carry %s placeholders, so they can be joined with names, numbers or amounts.
 */
package JavaCode.Model;

/**
 * Declares no fields of its own; since loadT_E is static and assigns these names without
 * qualification, each one must resolve to a static field inherited through the parent type.
 */
public class T_E extends T
{
	  /**
	   * Runs without an instance. A second call assigns the same literals again and builds fresh
	   * arrays, so any change a caller made to an earlier array is dropped once the field points
	   * at the new one.
	   */
	  public static void loadT_E()
	  {

	    // Scalar labels come first; each assignment stands alone and depends on no other, so their
	    // order here does not matter.
	    username = "Account";
	    password = "Password";
	    del = "Delete";
	    chat = "Chat";
	    close = "Close";
	    login = "Login";
	    back = "Back";
	    again = "Retry";
	    exit = "Exit";
	    disconnect = "Connection fail. Please try again.";
	    next = "Next";
	    miss = "Miss";
	    Lv = "Lv";
	    revice = "Revive";
	    gohome = "Back to Village";

	    hoiRevice = "Do you want to revive by?";
	    hoiGoHome = "Do you want to go back to the village to revive?";
	    getXp = "Receive XP";
	    create = "Create";
	    select = "Select";
	    download = "Download";
	    menu = "Menu";
	    tabInven = "Inventory";

	    cmdUse = "Use";
	    Pk = "Wear flag";
	    Dosat = "PK";
	    hoiDosat = "Do you want to turn on PK mode?";
	    info = "Information";
	    thaoco = "Remove flag";
	    tatDosat = "Turn off PK Mode";
	    cmdHotKey = "Short key";
	    // The trailing space lets a key name be appended directly, giving text such as "Keys Q".
	    keys = "Keys ";
	    cmdSetPoint = "Add Point";
	    tabInfo = "Information";
	    price = "Price:";

	    nhappoint = "Enter how many points you want to add.";
	    congDiem = "Add Point";
	    pointAttribute = "Potential Points";

	    tabSkill = "Skill";
	    add1Point = "Do you want to add 1 point here.";
	    pointSkill = "Skill Point";
	    maxLvSkill = "This skill reached max level";

	    cmdBuy = "Buy";
	    hoiMua = "How many items you want to buy?";
	    pleaseWaiting = "Please wait.";

	    sell = "Sell";
	    remove = "Throw away";

	    // Holds four %s placeholders in order; with String.format, fewer than four arguments
	    // throws MissingFormatArgumentException, and the \n splits the question over two lines.
	    HoiSellENG = "Do you want to sell %s %s with Price:\n %s %s?";
	    // Two %s placeholders, filled in order, so the first argument lands before the second in
	    // "throw %s %s away".
	    HoiRemoveENG = "Do you want to throw %s %s away?";

	    quest = "Quest";
	    // The leading space lets this be appended straight after a quest title, so "Find" + main
	    // reads "Find (main)"; sub and replay follow the same rule.
	    main = " (main)";
	    sub = " (sub)";
	    tabEquip = "Equipment";
	    nhanQuest = "Receive";
	    traQuest = "Return";
	    Giaotiep = "Talk";
	    doingQuest = "Quest:";
	    thuthap = "Collect";
	    haguc = "Kill";
	    cancel = "Cancel";
	    show = "Show";
	    infoParty = "Group Information";
	    infoQuestPotion = "Quest Item";
	    party = "Group";
	    // Starts with a space and has no subject, so the sentence is completed by putting a name
	    // in front, e.g. a name + inviteParty gives "X invite you to group?".
	    inviteParty = " invite you to group?";
	    chapnhan = "Accept";
	    cmdloimoiParty = "Invite Party";
	    leave = "Leave";
	    kickParty = "Kick from group";
	    addFriend = "Add friend";
	    cmdChucNang = "Menu";
	    TroChuyen = "Talk";
	    tabBangHoi = "Crew";
	    tabBangChu = "Captain";
	    tabServer = "Messages";
	    thongbao = "Announcement";
	    thistab = "this tab";
	    change = "Change";
	    nullChangeItem = "Equipment not found";
	    register = "Register";
	    checkRegister1 = "Name and password is required";
	    checkCreate = "Character name is required";
	    giatrihoi = "Heal value: ";
	    thoigianhoi = "Heal time: ";

	    xong = "Done";
	    auto = "Auto";
	    setting = "Setting";
	    uutien = "Priority";
	    damage = "Damage";
	    manalost = "MP Cost";
	    range = "Range";
	    target = "Number of targets";
	    rangeLan = "Multi Target Range";
	    delay = "Cool down";
	    typeSkill = "Skill";

	    autoMPHP = "Auto Heal";
	    autoFire = "Auto attack";
	    // Both end with a space so a setting name can follow without a separator.
	    on = "On ";
	    off = "Off ";

	    // Unlike inviteParty, this text has no leading space, so a name placed directly before it
	    // runs into "want" unless a space is added.
	    yeucauketban = "want to make friend with you";
	    textrong = "Friends list is empty";
	    friendList = "Friends list";
	    blackList = "Black List";
	    update = "Update";
	    nextpage = "Next page";
	    prepage = "Previous page";
	    delFriend = "Delete friend";
	    cmdEvent = "Events";
	    eventAddFriend = "Make friend invitation";
	    eventParty = "Invite to Group";

	    view = "View";
	    keypad = "Keys Touch";
	    touch = "Touch screen";

	    cmdget = "Get";
	    cmdset = "Put";
	    // Ends with a space for the item name that follows; hoiSetChest below works the same way.
	    hoiGetChest = "How many you want to get ";
	    Chest = "Chest";
	    hoiSetChest = "How many you want to put ";

	    checkVersion = "Checking Game Data. Please wait.";
	    manaLost = "Not enough energy";
	    fullInven = "Inventory full";
	    autoGetItem = "auto collect items";
	    mucdoHoanthanh = "Processing";
	    daHoanthanh = "Done";
	    checkDataOk = "Data download done. Good luck have fun.";
	    phanthuong = "Receive:";
	    traNvtai = "Return quest: ";
	    eventFight = "Accept challenge request";
	    fight = "Challenge";

	    // Two %s placeholders: the first takes the challenger, the second the bet amount, in that
	    // order.
	    yeucauthachdauENG = "%s want to invite you to a fighting match 1vs1. Bet money %s.";
	    tacdung = "Function";
	    learn = "Learn";
	    gay = "stick";
	    trong = "in";
	    connectfail = "Can not connect to the server. Please check your GPRS/3G/Wifi connection and start the game again";
	    getdatafail = "Downloading data fail. Please try again";

	    Area = "Area";
	    bery = "Beri";
	    ruby = "Ruby";
	    tfUserNull = "Email or phone number";
	    tfPassNull = "Password";
	    tfNameCharNull = "Character Name";
	    nhanduoc = "Receive:";
	    replay = " (repeat)";
	    newquest = "New Quest";
	    // A single %s placeholder, filled by one argument.
	    helpQuestENG = "Let's come and see %s for a new quest.";
	    helpQuest2 = "to receive new quest.";
	    questInfo = "Quest";
	    dichchuyen = "Teleport";
	    // Ends with a space so the item text can follow directly; hoiMuaItem and banmuon are built
	    // the same way.
	    muonban = "Do you want to sell ";
	    itemWhite = "White";
	    noItemWhite = "You don't have any white item in your inventory";
	    itemWhiteGreen = "White and Green";
	    noItemWhiteGreen = "You don't have any white and green items in your inventory";
	    sellAll = "Sell many";
	    vatpham = "items";
	    hoiThoatMapTrain = "Do you want to log out? Your character will be in traning mode";
	    hoiThoat = "Do you want to log out?";
	    hoiXoaChar = "Do you want to delete your account?";
	    day = "day";
	    hour = "hour";
	    minute = "minute";
	    chatXoaChar = "your characted will be deleted after";
	    chatKhoaChar = "your character is locked, will be openned after";
	    delChar = "Delete character";
	    huyCheDoDel = "Delete character action is canceled";
	    skillPassive = "Passive skill";
	    // Contains two \n escapes, so the text breaks into three lines.
	    nameUpdateImage = "Cannot connect to remote server. \nPlease check your connection. \nTouch the screen to try again.";
	    dangtai = "Downloading ";
	    dangcai = "Loading data.";
	    logout = "Log out";
	    playerSupport = "I am your supporter";
	    theo = "Position ";
	    free = "Free";
	    camera = "Screen";
	    startgame = "Start Game";
	    support = "Select Supporter";
	    tabAttribute = "Potential";
	    nullPointAttribute = "You are out of Potential Points?";
	    doingLogin = "Logging in. Please wait.";
	    WorldChanel = "World Channel";
	    nhapNoiDung = "Content";

	    Upgrade = "Upgrade";
	    infoMaterialDefault = "material";
	    layra = "Get";
	    bovao = "Put";
	    cuonghoa = "Enhance";
	    SplitItem = "Split Item";
	    split = "Destroy";
	    joinItem = "Combine Materials";
	    join = "Combine";
	    nhapsoluongmuonghep = "Enter the number that you want to combine";

	    chuyenkeypad = "Switch to virtual keys Mode";
	    chuyentouch = "Switch to Touch Mode";
	    tatdosat = "PK mode is off";
	    batdosat = "PK mode is turned On";
	    trade = "Trade";
	    strlock = "Lock";
	    tradeMoney = "Enter money";
	    strconfirm = "Confirm";
	    nhapsotien = "Enter money that you want to trade";
	    eventTrade = "Trade Invitation";
	    yeucaugiaodich = "want to invite you to have a trade";
	    nhapsoluongmuongiaodich = "Enter number of items that you want to trade";
	    strclan = "Boat Team";
	    memClan = "Boat Team Member";
	    playerShiper = "I am a trasporter";
	    ship = "Transport";
	    changeship = "Exchange";
	    clanLeave = "Leave";
	    strclanMyInfo = "Personal";
	    clanListMem = "Member";
	    cohieu = "Flag";
	    kinhnghiem = "Xp: ";
	    upLvMem = "Promote";
	    infoMemClan = "Donation Information";
	    clanRemoveMem = "Kick";
	    chonhotro = "Pick up a friend";
	    toisegiup = "I will guide you. Let's go";
	    allMaterial = "All";
	    // A fragment with a space at each end, so a count can be placed right after it and joined
	    // to further text.
	    cantrong = " need at least ";
	    o = "slot.";
	    tabChest = "Chest";
	    autoMaterial = "Automatically Put";
	    hoiAutoMaterial = "Do you want to put all your materials automatically  into your chest when you come back to the village?";
	    trongthuong = "Cannot change status when spawned";
	    soluong = "Amount";
	    khongdungduocmapnay = "This skill can only be used on ocean";
	    HPFull = "You are full of HP";
	    MpFull = "You are full of MP";
	    lowGraphic = "low setting";
	    ghost = "Complete the series of Skill to wake up the character";
	    skillActive = "Active skill";
	    skillActiveSea = "Sea skill";
	    skillBuff = "Buff Skill";
	    LvItem = "Item level ";
	    newGame = "New Game";
	    changeAcc = "Login";
	    registerOk = "Register successfully";
	    textHelp = "Guide";
	    boqua = "Skip";
	    haitac = "Pirate";
	    chucban = "Good luck have fun";
	    gapGrap = "Talk to Gap to learn skill";
	    dasuhuu = "owned";
	    cancelQuest = "Cancel";
	    daTrangBi = "Equipped";
	    tabSetting = "Setting";
	    detudong = " to put in material automatically.";
	    skillnew = "New Skill";
	    mon = "items";
	    nhaptiemnang = "How many potential point do you want to add to ";
	    morong = "Extend";
	    laytatca = "Take all material out";
	    muonlayrabaonhieu = "How many do you want to take out ";
	    nhapsoluong = "Input amount";
	    muoncatbaonhieu = "How many do you want to put in ";
	    PvP = "PvP";
	    find = "Search";
	    ready = "Ready";
	    findCancle = "Cancel";
	    PvPOpen = "Welcome to PvP Arena";
	    PvPfind = "Finding opponent";
	    // The text after \n ends in "is:" with nothing after it, leaving room for a remaining time
	    // value appended on the second line.
	    PvPfindOk = "30s to be ready.\nRemaining time is:";
	    PvPfindCancle = "You are just giving up finding opponent";
	    pointPvP = "PvP Points: ";
	    thangthua = "Win/Lose: ";
	    PvPready = "Wait for opponent ready";
	    PvPready2 = "READY. \nRemaining time is:";
	    PvPready3 = "Joining match";
	    nullItemUpgrade = "Please put the item that you want to upgrade in";
	    nullItemSplit = "Please put the item that you want to destroy in";
	    hoiMuaItem = "Do you want to buy ";
	    fire = "Fight: ";
	    buff = "Support: ";
	    buffnull = "Buff skill is not learned yet";
	    Cri = "Critical";
	    AttriParty = "Team Internal Points";
	    lvUp = " Level Up";
	    hotro = "Support";
	    home = "Main page";
	    forum = "Forum";
	    changePassword = "Change Password";
	    getPassword = "Forgot Password";
	    xinvaoParty = " want to join your party";
	    xinvao = "Join Group";
	    tabTestAdmin = "Admin Test";
	    kham = "Enhance";
	    duclo = "Punch a socket";
	    nullItem = "Item not found.";
	    nulldakham = "Please put in the stone that you want to enhance.";
	    tabkhamda = "Enhance Item";
	    tabdutlo = "Item socketing";
	    laydara = "Separate Stone";
	    tablayda = "Take Stone";
	    tabupgradeDa = "Combine Stone";
	    openNext = "Open Next";
	    cmdghepda = "Combine";
	    loadGame = "Continue";
	    phi = "Bet fee";
	    napthe = "Top up";
	    dangnapthe = "Processing. Please wait";
	    doitaikhoan = "Exit to login screen?";
	    khoagiaodich = "Locked";
	    chuanhapsoluong = "Input the amount";
	    gheptiep = "Keep Combining";
	    amthanh = "Sound";
	    nhacnen = "Theme song";
	    hieuung = "Effect";
	    thaora = "Remove";
	    x2XP = "XP";
	    danhsach = "List";
	    autoRevice = "Auto revive is used";
	    dangbatauto = "Auto revive is ON";
	    helpAutoRevice = "Auto use revive item";
	    RedLineFail = "RedLine pass failed";
	    RedLineFinish = "RedLine passed";
	    devilfruitA = "Active Devil Skill";
	    devilfruitP = "Passive Devil Skill";
	    devilfruitB = "Buff Devil Skill";
	    start = "Start";
	    chonco = "Select flag";
	    delRMS = "Clear RAM";
	    closeDelRMS = "RAM erased. Please restart game";
	    disconnectUpdateImage = "Cannot connect. Touch screen again to reconnect";
	    Clan = "Crew";
	    anhem = "Brother";
	    // Starts with a space so a number can come first, e.g. 5 + phuttruoc gives "5 minute(s)
	    // ago"; ngaytruoc at the day level has no leading space.
	    phuttruoc = " minute(s) ago";
	    gio = " hour(s)";
	    thuyentruong = "Captain";
	    thuyenpho = "Officer";
	    hoatieu = "Navigator";
	    thanhvien = "Pirate";
	    tangqua = "Send Gift";
	    nhiemvu = "Quest";
	    capdo = "Level";
	    kickClan = "Kick";
	    strDonate = "Send Gift";
	    phongchuc = "Promote";
	    banmuon = "Do you want to ";
	    khoibang = "Leave the Crew?";
	    leaveClan = "Leave";
	    chiso = "Index";
	    nhapcauthongbao = "Enter new announcement";
	    thongbaobang = "Crew Annoucement";
	    tuchoi = "Decline";
	    muonvaoClan = " send a request to join your Crew?";
	    donggop = "Donate";
	    banmuonchon = "Do you want to select ";
	    lamcohieu = " as your Crew 's flag?";
	    moivaoclan = "Invite to Crew";
	    xinvaoclan = "Send Request to Crew";
	    eventMoiClan = "Clan invitation";
	    muonmoivaoClan = " want to invite you to the Crew.";
	    cmdChuyenHoa = "Ok";
	    tabChuyenHoa = "Transform";
	    tile = "Rate: ";
	    textchuyenhoa = "Do you want to move enhance points from 2 items with the fee is ";
	    caidatauto = "Need to setup auto attack first";
	    Qclan = " (Crew)";
	    levelUp = "upgrade";
	    ngaytruoc = "day(s) ago";
	    hon1tuan = "1 week ago";
	    ban = "Friend";
	    Khobang = "Crew Inventory";
	    trungsinh = "Reset";
	    captrungsinh = "Reset times: ";
	    tabThongBao = "Notification";
	    haha = "Ha ha";
	    registerCaution = "Player under 18yo is under 180min/day limit";
	    reward = "Receive Gift";
	    danhan = "Received Gift";
	    lastArchi = "Last Record";
	    thapden = "Turn on The Light";
	    chuaban = "Not for sale";
	    showname = "show name";
	    nullData = "No data";
	    page = "Page ";
	    soluongnguoicho = " people in the waiting room.";
	    showHat = "Show hat";
	    showWeaponF = "Fashion weapon";
	    selectPage = "Page";
	    cmdGet = "Get";
	    stopSell = "Stop selling";
	    tabHat_Wea = "Weapon - Hat";
	    tabAo_Quan = "Clothes";
	    tabTranhsuc = "Jewelry ";
	    tabDevilUpgrade = "Upgrade Devil";
	    upgradeDevilSkill = "Upgrade Skill";
	    shopDa = "Shop";
	    openRebuild = "Unlock Upgrade";
	    hientai = "Currently";
	    tabPhobang = "Dungeon";
	    max = "Max";
	    maxLv = "Max level";
	    lvDevil = "Devil level: ";
	    trangtri = "Decorate";
	    doiqua = "Exchange gift";
	    kiemtra = "Check server";
	    gift = "Gift";
	    pointMaxLevel = "Max level point: ";
	    Maxlevel = "Max Level";
	    plus12 = "For good health, please limit playing no more than 180 minutes a day.";
	    gotoSkyFinish = "You Passed";
	    gotoSkyFail = "You failed";
	    wantedClick = "Click search when you are ready";
	    wantedWait = "Searching for opponent";
	    wantedReady = "Currently in match";
	    open = "Open";
	    tabQuest = "Quest";
	    wanted = "WANTED";
	    noPokemon = "No pokemon near you. Put ball in skill bar to throw.";
	    // Ends with a space so a required level number can be appended, e.g. "... when reach level
	    // 20".
	    strQuestDe = "1 Your level is too low for this quest. Comeback when reach level ";
	    offBg = "Background";
	    server = "Sv";
	    changeEquip = "Change equipment";
	    noneUniform = "Please select your equipment to continue.";
	    changeEquipOk = " Change successful.";
	    settingEquipOk = " Set up successful.";
	    setUniform = "Choose quickly";
	    cmdNguyenlieu = "Ingredient";
	    cmdDaKham = "Mosaic stone";
	    cmdCaHai = "Both";
	    laytatcaDa = "Take all mosaic stones";
	    cattatca = "Put all ingredients into chest";
	    cattatcaDa = "Put all mosaic stones into chest";
	    
	    // The leading space makes it a suffix for a name already shown.
	    strnew = " (new)";
		
	    // Java accepts a bare brace initializer only in a declaration, so each array is built in a
	    // local and then stored; the field then refers to that same array object. mTypePk has 11
	    // entries, indexes 0 to 10.
	    String[] _mTypePk = { "PK", "Killer", "Arena", "Fight", "Red", "Green", "Lime", "Yellow", "Purple", "Orange",
	    	    "Pink" };
	    mTypePk = _mTypePk;
	    // Five key letters, indexes 0 to 4, in the order Q, W, E, R, T.
	    String[] _mKeyQty = { "Q", "W", "E", "R", "T" };
	    mKeyQty = _mKeyQty;
	    // Five attribute names, indexes 0 to 4.
	    String[] _mAttribute = { "Strength", "Defense", "Vitality", "Intelligence", "Agility" };
	    mAttribute = _mAttribute;
	    // Six entries: index 0 is "All", indexes 1 to 5 are the five classes.
	    String[] _mClazz = { "All", "Fighter", "Swordman", "Chef", "Navigator", "Gunner" };
	    mClazz = _mClazz;
	    // A jagged array. Index 0 holds a zero-length array, so any mHair[0][i] throws
	    // ArrayIndexOutOfBoundsException. Indexes 1 to 5 each hold two styles and line up with the
	    // class positions 1 to 5 in mClazz.
	    String[][] _mHair = { new String[0], { "Luffy 1", "Luffy 2" }, { "Zoro 1", "Zoro 2" }, { "Sanji 1", "Sanji 2" },
	    	    { "Nami 1", "Nami 2" }, { "Ussop 1", "Usoop 2" } };
	    mHair = _mHair;
	    String[] _mHead = { "Style 1", "Style 2" };
	    mHead = _mHead;
	    // Six short stat labels, indexes 0 to 5.
	    String[] _mNameShortInfo = { "Att", "Magic", "Def", "Cri", "Cri.D", "Eva" };
	    mNameShortInfo = _mNameShortInfo;
	    // Six entries with "Empty" at index 0, so real skill types start at 1.
	    String[] _mTypeSkill = { "Empty", "Attack", "Support", "Aura", "Sea attack", "error_type=4" };
	    mTypeSkill = _mTypeSkill;

	    // Four targeting scopes, indexes 0 to 3.
	    String[] _mTacdung = { "all", "Personal", "allies", "enemies" };
	    mTacdung = _mTacdung;
	    // Three categories whose order matches the three rows of mHelpGetItem: Item goes with row
	    // 0, Potion with row 1, Gold with row 2.
	    String[] _mAutoGetItem = { "Item", "Potion", "Gold" };
	    mAutoGetItem = _mAutoGetItem;
	    // Eleven effect names with "Empty" at index 0, so effect 3 reads "Damage".
	    String[] _mEffSpec = { "Empty", "Stun", "Bleeding", "Damage", "Defense", "Confused", "Shocked", "Burn",
	    	    "Tangle", "Draining", "Poison" };
	    mEffSpec = _mEffSpec;
	    // Six entries, like mClazz, with an empty string at index 0; indexes 1 to 5 follow the
	    // same class order as mClazz.
	    String[] _mTalkChar = { "", "Fighter have limitless strength and let their hands do the talking!",
	    	    "A true swordman not only uses a sword but must learn everything about it",
	    	    "You don't think chefs are special ?...huh.. Just take a look at my weapon.",
	    	    "Navigators lead the ship in the right way and can also control the weather",
	    	    "Shooter are heroes of the sea. This gun is my pride" };
	    mTalkChar = _mTalkChar;
	    // Five material descriptions, indexes 0 to 4.
	    String[] _mMaterialInfo = { "Enhance Material", "Raw material", "Increase 50% enhance rate ",
	    	    "Insure Enhance", "Increase 100% enhance rate" };
	    mMaterialInfo = _mMaterialInfo;
	    // Eight labels. The first seven end with ": " so a value can follow, e.g. index 3 + 12
	    // gives "Level: 12"; the last, "Announcement", has no separator.
	    String[] _mNameClan = { "Crew: ", "Captain: ", "Flag: ", "Level: ", "Members: ", "Ranking: ", "Ruby: ",
	    	    "Announcement" };
	    mNameClan = _mNameClan;
	    // Twelve entries. Indexes 3 and 4 both read "PK", so the text alone does not tell those
	    // two positions apart.
	    String[] _mQuickMenu = { "List", "Enemies", "Auto", "PK", "PK", "Touch", "Party", "Chat", "Quit", "Channel", "Crew",
	    	    "Topup" };
	    mQuickMenu = _mQuickMenu;
	    // The same three rank texts as thuyentruong, thuyenpho and hoatieu, in that order, without
	    // the thanhvien rank.
	    String[] _mlevelInClan = { "Captain", "Officer", "Navigator" };
	    mlevelInClan = _mlevelInClan;
	    // 45 tutorial tips, indexes 0 to 44. Several come in pairs, a keypad wording followed by a
	    // touch wording, e.g. index 6 "Press arrow 2,4,6,8 to move" and index 7 "Touch to move
	    // here". The comma after the last entry is legal Java and adds no element.
	    String[] _mHelp = {
			
	    	    "Welcome to The Pirate War.\n Learn tips and secrets at forum game.example ",
	    	    "Please click GUIDE to open new player tutorial or SKIP to move on.",
	    	    "This shows your HEALTH, ENERGY, LEVEL",
	    	    "Your skills are here to use",
	    	    "Press key to use ",
	    	    "Touch to use ",
	    	    "Press arrow 2,4,6,8 to move",
	    	    "Touch to move here",
	    	    "If you want to go somewhere, just touch there",
	    	    "Press left key to change focus",
	    	    "Touch here to change focus",
	    	    "Touch to interact with NPC or fight with enemy",
	    	    "Press * for chatting",
	    	    "Touch here for chatting",
	    	    "1 new message, press # to view the sender",
	    	    "1 new message, touch here to view the sender",
	    	    "This will show your quest",
	    	    "You have 2 skill bar, press 0 to switch between them ",
	    	    "You have 2 skill bar, touch here to switch between them",
	    	    "Focus to item to pick it up ",
	    	    "Touch on the item to pick it up ",
	    	    "Picked up items will be stored in the inventory. Click the left key to open your inventory",
	    	    "Picked up items will be stored in the inventory. Touch here to open your inventory",
	    	    "This is your inventory. Choose it and use if you want",
	    	    "Item that has amount can be assigned to skill slot for quick use ",
	    	    "Next is Equipment Tab. This show what you are wearing",
	    	    " can replace a item by selecting on it",
	    	    "Now run to the right and see the head of village",
	    	    "NPC with ! sign above will have some quests for you. Come to see them",
	    	    "Open inventory to see your new quest",
	    	    "This is the place where showing all information about your quests",
	    	    "Now go and finish your quest",
	    	    "You level is up and your strength is increased. Open your inventory to take a look at your strength detail",
	    	    "This part will show everything about your skills",
	    	    "Active Skills can be assigned to skill bar for quick use",
	    	    "Go outside and check our skills",
	    	    "This part will show your detail and your potential points detail",
	    	    "The left bar is showing all information about you",
	    	    "The right bar is showing all detail about potential points",
	    	    "You had quite a lot of potential points. Let's add it ",
	    	    "Menu Setting have other functions.",
	    	    "Touch here to use other functions",
	    	    "Trading Function is Opened. If you want to trade with other players, interact with them and select trade ",
	    	    "You can use enhance Item Function now. Let's see NPC Johny to take a look.",
	    	    "Boss hunting Map is Opended. Let's see NPC Yoshaku to take a look.",
	    	    
	    };
	    mHelp = _mHelp;
	    // Three rows of lengths 4, 4 and 2, matching mAutoGetItem by index. The potion row's
	    // choices run from "all" to "none", and the beri row has only on and off.
	    String[][] _mHelpGetItem = {
			
	    	    { "Pick all items", "Only purple items and above", "Only orange items and above", "No item" },
	    	    { "Pick all potions", "Only healing potions", "Only nang_luong potions", "No potion" },
	    	    { "Collect all beri", "Don't collect beri" } };
	    mHelpGetItem = _mHelpGetItem;
	    // The first two texts end with a space so a threshold can be appended, e.g. "Use when HP
	    // below 30%"; the last two are a pair of opposite potion orderings.
	    String[] _mHelpAutoMPHP = { "Use when HP below ", "Use when MP below ", "Use smaller potion first",
	    	    "Use bigger potion first" };
	    mHelpAutoMPHP = _mHelpAutoMPHP;
	    // Three auto-attack modes, indexes 0 to 2.
	    String[] _mAutoFire = { "All Skills", "Only Basic Skills", "Turn off automatically" };
	    mAutoFire = _mAutoFire;
	    // Five hints; "Use only skill " and "Don't use skill " end with a space so a skill name
	    // can follow.
	    String[] _mHelpAutoFire = { "Use all skills", "Use only skill ", "Turn off automatically fight",
	    	    "Don't use skill ", "Use skill automatically " };
	    mHelpAutoFire = _mHelpAutoFire;
	    // Sixteen entries read as eight pairs: each even index holds a short key and the odd index
	    // after it holds its label, so the key at index 2, "big", is shown as index 3,
	    // "Character".
	    String[] _mStringDownload = { "bg", "Background", "big", "Character", "eff", "Effect", "interface", "Interface",
	    	    "map", "Map", "mfont", "Font", "point", "Touchscreen", "hinhkhonglo", "Giant" };
	    mStringDownload = _mStringDownload;
	    // Two input labels, indexes 0 and 1.
	    String[] _mbuygem = { "Serial No.", "PIN" };
	    mbuygem = _mbuygem;
	    // Seven form labels, parallel by index to registerDefaul; indexes 1 and 4 state the
	    // day.month.year date form.
	    String[] _registerNew = { "Fullname", "Birth (day.month.year)", "Address", "Personal ID",
	    	    "Issued date(day.month.year)", "Issued place", "Phone/Email" };
	    registerNew = _registerNew;
	    // Seven sample values, one for each registerNew label at the same index; the two dates
	    // follow the day.month.year form that labels 1 and 4 ask for.
	    String[] _registerDefaul = { "Peter Jackson", "01.01.1990", "Central Chicago USA", "024024024", "10.10.2010",
	    	    "Manila", "0900000000" };
	    registerDefaul = _registerDefaul;
	    // Two placeholder hints: index 0 for the account field, index 1 giving the 6 to 12
	    // character password length.
	    String[] _registerNull = { "email/phone", "6-12 chars" };
	    registerNull = _registerNull;
	    // Five market states, indexes 0 to 4, running from waiting to bought.
	    String[] _mtypeMarket = { "Waiting for trade", "Selling", "Sold out", "Expired ", "Bought" };
	    mtypeMarket = _mtypeMarket;
	  }
}
