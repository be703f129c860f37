/*
 * Holds the game client's interface text as public static fields, so any code reads a label
 * straight from the class without creating an instance. Every field starts out null and gets its
 * Vietnamese value only when loadT runs, so that call must come before the first screen reads any
 * of them. Plain strings serve either as whole labels or as pieces joined to runtime values, a few
 * are %s format templates, and the arrays are lookup tables read by position, several of which
 * must line up with one another. No field is final, so any code can overwrite a value after
 * loading.
 */
package JavaCode.Model;

public class T {
	public static String username;
	public static String password;
	public static String del;
	public static String chat;
	public static String close;
	/**
	 * These three arrays stay null until loadT assigns them, so an index or length read made
	 * before that call throws NullPointerException. registerNew and registerDefaul are filled with
	 * seven entries each, so index i of one pairs a form label with the sample value shown under
	 * it.
	 */
	public static String[] registerNew = null;
	public static String[] registerDefaul = null;
	public static String[] registerNull = null;
	public static String login;
	public static String back;
	public static String again;
	public static String exit;
	public static String disconnect;
	public static String next;
	public static String miss;

	/**
	 * Filled with thirteen menu labels. Code that picks an entry by number depends on the order,
	 * so inserting an entry in the middle moves every later label to a new index.
	 */
	public static String[] mQuickMenu;
	public static String Lv;
	public static String revice;
	public static String gohome;
	public static String hoiRevice;
	public static String hoiGoHome;
	public static String getXp;
	public static String create;
	public static String select;
	public static String download;
	public static String menu;
	public static String tabInven;
	public static String cmdUse;
	public static String Pk;
	public static String Dosat;
	public static String hoiDosat;
	public static String info;
	public static String thaoco;
	public static String tatDosat;
	public static String cmdHotKey;
	public static String keys;
	public static String cmdSetPoint;
	public static String tabInfo;
	public static String price;
	public static String nhappoint;
	public static String congDiem;
	public static String pointAttribute;
	public static String tabSkill;
	public static String add1Point;
	public static String pointSkill;
	public static String maxLvSkill;
	public static String cmdBuy;
	public static String hoiMua;
	public static String pleaseWaiting;
	public static String sell;
	public static String remove;
	public static String HoiSellENG;
	public static String HoiRemoveENG;
	public static String quest;
	public static String main;
	public static String sub;
	public static String tabEquip;
	public static String nhanQuest;
	public static String traQuest;
	public static String Giaotiep;
	public static String doingQuest;
	public static String thuthap;
	public static String haguc;
	public static String cancel;
	public static String show;
	public static String infoParty;
	public static String infoQuestPotion;
	public static String party;
	public static String inviteParty;
	public static String chapnhan;
	public static String cmdloimoiParty;
	public static String leave;
	public static String kickParty;
	public static String addFriend;
	public static String cmdChucNang;
	public static String TroChuyen;
	public static String tabBangHoi;
	public static String tabBangChu;
	public static String tabServer;
	public static String thongbao;
	public static String thistab;
	public static String change;
	public static String nullChangeItem;
	public static String register;
	public static String checkRegister1;
	public static String checkCreate;
	public static String giatrihoi;
	public static String thoigianhoi;
	public static String xong;
	public static String auto;
	public static String setting;
	public static String uutien;
	public static String damage;
	public static String manalost;
	public static String range;
	public static String target;
	public static String rangeLan;
	public static String delay;
	public static String typeSkill;
	public static String autoMPHP;
	public static String autoFire;
	public static String on;
	public static String off;
	public static String yeucauketban;
	public static String textrong;
	public static String vnd;
	public static String friendList;
	public static String blackList;
	public static String update;
	public static String nextpage;
	public static String prepage;
	public static String delFriend;
	public static String cmdEvent;
	public static String eventAddFriend;
	public static String eventParty;
	public static String view;
	public static String keypad;
	public static String touch;
	public static String cmdget;
	public static String cmdset;
	public static String hoiGetChest;
	public static String Chest;
	public static String bery;
	public static String hoiSetChest;
	public static String checkVersion;
	public static String manaLost;
	public static String fullInven;
	public static String autoGetItem;
	public static String mucdoHoanthanh;
	public static String daHoanthanh;
	public static String checkDataOk;
	public static String phanthuong;
	public static String traNvtai;
	public static String eventFight;
	public static String fight;
	public static String yeucauthachdauENG;
	public static String tacdung;
	public static String learn;
	public static String gay;
	public static String trong;
	public static String connectfail;
	public static String getdatafail;
	public static String Area;
	public static String ruby;
	public static String tfUserNull;
	public static String tfPassNull;
	public static String tfNameCharNull;
	public static String nhanduoc;
	public static String replay;
	public static String newquest;
	public static String helpQuestENG;
	public static String helpQuest2;
	public static String questInfo;
	public static String dichchuyen;
	public static String muonban;
	public static String itemWhite;
	public static String noItemWhite;
	public static String itemWhiteGreen;
	public static String noItemWhiteGreen;
	public static String sellAll;
	public static String vatpham;
	public static String hoiThoatMapTrain;
	public static String hoiThoat;
	public static String hoiXoaChar;
	public static String day;
	public static String hour;
	public static String minute;
	public static String chatXoaChar;
	public static String chatKhoaChar;
	public static String delChar;
	public static String huyCheDoDel;
	public static String skillPassive;
	public static String nameUpdateImage;
	public static String dangtai;
	public static String dangcai;
	public static String logout;
	public static String playerSupport;
	public static String theo;
	public static String free;
	public static String camera;
	public static String startgame;
	public static String support;
	public static String tabAttribute;
	public static String nullPointAttribute;
	public static String doingLogin;
	public static String WorldChanel;
	public static String nhapNoiDung;
	public static String Upgrade;
	public static String infoMaterialDefault;
	public static String layra;
	public static String bovao;
	public static String cuonghoa;
	public static String SplitItem;
	public static String split;
	public static String joinItem;
	public static String join;
	public static String nhapsoluongmuonghep;
	public static String chuyenkeypad;
	public static String chuyentouch;
	public static String tatdosat;
	public static String batdosat;
	public static String trade;
	public static String strlock;
	public static String tradeMoney;
	public static String strconfirm;
	public static String nhapsotien;
	public static String eventTrade;
	public static String yeucaugiaodich;
	public static String nhapsoluongmuongiaodich;
	public static String strclan;
	public static String memClan;
	public static String playerShiper;
	public static String ship;
	public static String changeship;
	public static String clanLeave;
	public static String strclanMyInfo;
	public static String clanListMem;
	public static String cohieu;
	public static String kinhnghiem;
	public static String upLvMem;
	public static String infoMemClan;
	public static String clanRemoveMem;
	public static String chonhotro;
	public static String toisegiup;
	public static String allMaterial;
	public static String cantrong;
	public static String o;
	public static String tabChest;
	public static String autoMaterial;
	public static String hoiAutoMaterial;
	public static String trongthuong;
	public static String soluong;
	public static String khongdungduocmapnay;
	public static String HPFull;
	public static String MpFull;
	public static String lowGraphic;
	public static String ghost;
	public static String skillActive;
	public static String skillActiveSea;
	public static String skillBuff;
	public static String LvItem;
	public static String newGame;
	public static String changeAcc;
	public static String registerOk;
	public static String textHelp;
	public static String boqua;
	public static String haitac;
	public static String chucban;
	public static String gapGrap;
	public static String dasuhuu;
	public static String cancelQuest;
	public static String daTrangBi;
	public static String tabSetting;
	public static String detudong;
	public static String skillnew;
	public static String mon;
	public static String nhaptiemnang;
	public static String morong;
	public static String laytatca;
	public static String muonlayrabaonhieu;
	public static String nhapsoluong;
	public static String muoncatbaonhieu;
	public static String PvP;
	public static String find;
	public static String ready;
	public static String findCancle;
	public static String PvPOpen;
	public static String PvPfind;
	public static String PvPfindOk;
	public static String PvPfindCancle;
	public static String pointPvP;
	public static String thangthua;
	public static String PvPready;
	public static String PvPready2;
	public static String PvPready3;
	public static String nullItemUpgrade;
	public static String nullItemSplit;
	public static String hoiMuaItem;
	public static String fire;
	public static String buff;
	public static String buffnull;
	public static String Cri;
	public static String AttriParty;
	public static String lvUp;
	public static String hotro;
	public static String home;
	public static String forum;
	public static String changePassword;
	public static String getPassword;
	public static String xinvaoParty;
	public static String xinvao;
	public static String tabTestAdmin;
	public static String kham;
	public static String duclo;
	public static String nullItem;
	public static String nulldakham;
	public static String tabkhamda;
	public static String tabdutlo;
	public static String laydara;
	public static String tablayda;
	public static String tabupgradeDa;
	public static String openNext;
	public static String cmdghepda;
	public static String loadGame;
	public static String phi;
	public static String napthe;
	public static String dangnapthe;
	public static String doitaikhoan;
	public static String khoagiaodich;
	public static String chuanhapsoluong;
	public static String gheptiep;
	public static String amthanh;
	public static String nhacnen;
	public static String hieuung;
	public static String thaora;
	public static String x2XP;
	public static String danhsach;
	public static String autoRevice;
	public static String dangbatauto;
	public static String helpAutoRevice;
	public static String RedLineFail;
	public static String RedLineFinish;
	public static String devilfruitA;
	public static String devilfruitP;
	public static String devilfruitB;
	public static String start;
	public static String chonco;
	public static String delRMS;
	public static String closeDelRMS;
	public static String disconnectUpdateImage;
	public static String Clan;
	public static String anhem;
	public static String phuttruoc;
	public static String gio;
	public static String thuyentruong;
	public static String thuyenpho;
	public static String hoatieu;
	public static String thanhvien;
	public static String tangqua;
	public static String nhiemvu;
	public static String capdo;
	public static String kickClan;
	public static String strDonate;
	public static String phongchuc;
	public static String banmuon;
	public static String khoibang;
	public static String leaveClan;
	public static String chiso;
	public static String nhapcauthongbao;
	public static String thongbaobang;
	public static String tuchoi;
	public static String muonvaoClan;
	public static String donggop;
	public static String banmuonchon;
	public static String lamcohieu;
	public static String moivaoclan;
	public static String xinvaoclan;
	public static String eventMoiClan;
	public static String muonmoivaoClan;
	public static String cmdChuyenHoa;
	public static String tabChuyenHoa;
	public static String tile;
	public static String textchuyenhoa;
	public static String caidatauto;
	public static String Qclan;
	public static String levelUp;
	public static String ngaytruoc;
	public static String hon1tuan;
	public static String ban;
	public static String Khobang;
	public static String trungsinh;
	public static String captrungsinh;
	public static String tabThongBao;
	public static String haha;
	public static String registerCaution;
	public static String reward;
	public static String danhan;
	public static String lastArchi;
	public static String thapden;
	public static String chuaban;
	public static String showname;
	public static String nullData;
	public static String page;
	public static String soluongnguoicho;
	public static String showHat;
	public static String showWeaponF;
	public static String selectPage;
	public static String cmdGet;
	public static String stopSell;
	public static String tabHat_Wea;
	public static String tabAo_Quan;
	public static String tabTranhsuc;
	public static String tabDevilUpgrade;
	public static String upgradeDevilSkill;
	public static String shopDa;
	public static String openRebuild;
	public static String hientai;
	public static String tabPhobang;
	public static String max;
	public static String maxLv;
	public static String lvDevil;
	public static String trangtri;
	public static String doiqua;
	public static String kiemtra;
	public static String gift;
	public static String pointMaxLevel;
	public static String Maxlevel;
	public static String plus12;
	public static String gotoSkyFinish;
	public static String gotoSkyFail;
	public static String wantedClick;
	public static String wantedWait;
	public static String wantedReady;
	public static String open;
	public static String tabQuest;
	public static String wanted;
	public static String noPokemon;
	public static String strQuestDe;
	public static String offBg;
	public static String server;
	public static String changeEquip;
	public static String noneUniform;
	public static String changeEquipOk;
	public static String settingEquipOk;
	public static String setUniform;
	public static String cmdNguyenlieu;
	public static String cmdDaKham;
	public static String cmdCaHai;
	public static String laytatcaDa;
	public static String cattatca;
	public static String cattatcaDa;
	public static String strnew;
	/**
	 * Like the register arrays, this one and mColorUniform are null until loadT fills them, with
	 * five market states and two equipment-set names.
	 */
	public static String[] mtypeMarket = null;
	public static String[] mTypePk;
	public static String[] mKeyQty;
	public static String[] mAttribute;
	public static String[] mColorUniform = null;
	public static String[] mClazz;
	/**
	 * Jagged two-level table: row 0 is empty and rows 1 to 5 hold two hair-style names each, so a
	 * lookup needs a row index of at least 1.
	 */
	public static String[][] mHair;
	public static String[] mHead;
	public static String[] mNameShortInfo;
	public static String[] mTypeSkill;
	public static String[] mTacdung;
	public static String[] mAutoGetItem;
	public static String[] mEffSpec;
	public static String[] mTalkChar;
	public static String[] mMaterialInfo;
	public static String[] mNameClan;
	public static String[] mlevelInClan;
	public static String[] mHelp;
	/**
	 * Jagged table whose rows have different lengths (four, four and two), so the valid column
	 * range depends on the row chosen.
	 */
	public static String[][] mHelpGetItem;
	public static String[] mHelpAutoMPHP;
	public static String[] mAutoFire;
	public static String[] mHelpAutoFire;
	/**
	 * Flat table of key and label pairs rather than a two-level array, so its length must stay
	 * even.
	 */
	public static String[] mStringDownload;
	public static String[] mbuygem;

	// Fills every UI text with its Vietnamese value.
	public static void loadT() {

		// Each assignment stores a literal and none reads another field, so the statements can be
		// reordered or regrouped without changing any value. Calling loadT a second time writes
		// the same text again but builds new array objects, so a caller that kept a reference to
		// an old array keeps the old object.
		username = "Tài khoản";
		password = "Mật khẩu";
		del = "Xóa";
		chat = "Chat";
		close = "Đóng";
		login = "Đăng nhập";
		back = "Trở về";
		again = "Thử lại";
		exit = "Thoát";
		disconnect = "Mất kết nối với máy chủ. Vui lòng thử lại.";
		next = "Tiếp";
		miss = "Né đòn";
		Lv = "Lv";
		revice = "Hồi sinh";
		gohome = "Về làng";
		hoiRevice = "Bạn muốn hồi phục bằng cách?";
		hoiGoHome = "Bạn muốn về làng để hồi phục?";
		getXp = "Nhận XP";
		create = "Tạo";
		select = "Chọn";
		download = "Tải";
		menu = "Menu";
		tabInven = "Hành Trang";
		cmdUse = "Sử dụng";
		Pk = "Đeo cờ chiến";
		Dosat = "Đồ sát";
		hoiDosat = "Bạn muốn bật chế độ đồ sát?";
		info = "Thông tin";
		thaoco = "Tháo cờ";
		tatDosat = "Tắt đồ sát";
		cmdHotKey = "Phím tắt";
		keys = "Phím ";
		cmdSetPoint = "Cộng điểm";
		tabInfo = "Thông Tin";
		price = "Giá:";
		nhappoint = "Nhập số điểm muốn cộng.";
		congDiem = "Cộng Điểm";
		pointAttribute = "Điểm tiềm năng";
		tabSkill = "Kỹ Năng";
		add1Point = "Bạn muốn cộng 1 điểm vào đây.";
		pointSkill = "Điểm kỹ năng";
		maxLvSkill = "Chiêu thức đã đạt cấp tối đa.";
		cmdBuy = "Mua";
		hoiMua = "Bạn muốn mua với số lượng bao nhiêu?";
		pleaseWaiting = "Vui lòng chờ.";
		sell = "Bán";
		remove = "Vứt bỏ";
		// Format template with three %s slots. String.format(HoiSellENG, a, b, c) yields "Bạn muốn
		// bán   a Giá:\n b c?", with a line break before the second value. Passing fewer than
		// three arguments throws MissingFormatArgumentException, while extra arguments are
		// ignored. HoiRemoveENG below takes exactly two.
		HoiSellENG = "Bạn muốn bán   %s Giá:\n %s %s?";
		HoiRemoveENG = "Bạn muốn vứt bỏ %s %s?";
		quest = "Nhiệm vụ";
		// main and sub begin with a space because they are suffixes: "X" + main gives "X (chính)".
		// replay, Qclan and strnew follow the same pattern, so removing the leading space would
		// join the suffix to the preceding word.
		main = " (chính)";
		sub = " (phụ)";
		tabEquip = "Trang Bị";
		nhanQuest = "Nhận";
		traQuest = "Trả";
		Giaotiep = "Giao tiếp";
		doingQuest = "Nhiệm vụ:";
		thuthap = "Thu thập";
		haguc = "Hạ gục";
		cancel = "Hủy";
		show = "Hiển thị";
		infoParty = "Thông tin nhóm";
		infoQuestPotion = "Vật phẩm nhiệm vụ";
		party = "Nhóm";
		// Begins with a space so that a name joined in front reads "X mời bạn vào nhóm?".
		// yeucauketban and yeucaugiaodich have no leading space, so code joining a name to those
		// must add the space itself.
		inviteParty = " mời bạn vào nhóm?";
		chapnhan = "Chấp nhận";
		cmdloimoiParty = "Mời vào nhóm";
		leave = "Rời";
		kickParty = "Kick khỏi nhóm";
		addFriend = "Kết bạn";
		cmdChucNang = "Chức Năng";
		TroChuyen = "Trò chuyện";
		tabBangHoi = "Bang hội";
		tabBangChu = "Bang chủ";
		tabServer = "Tin đến";
		thongbao = "Thông báo";
		thistab = "mục này";
		change = "Thay đổi";
		nullChangeItem = "Không có trang bị tương tự trong hành trang.";
		register = "Đăng ký";
		checkRegister1 = "Tên và mật khẩu không được để trống.";
		checkCreate = "Tên nhân vật không thể để trống.";
		giatrihoi = "Giá trị hồi: ";
		thoigianhoi = "Thời gian hồi: ";
		xong = "Xong";
		auto = "Tự động";
		setting = "Cài đặt";
		uutien = "Ưu tiên";
		damage = "Sát thương";
		manalost = "Hao tổn MP";
		range = "Phạm vi";
		target = "Số mục tiêu";
		rangeLan = "Phạm vi lan";
		delay = "Hồi chiêu";
		typeSkill = "Chiêu thức";
		autoMPHP = "tự hồi phục";
		autoFire = "Tự động đánh";
		// on and off end with a space so they can prefix another label: on + autoFire gives "Bật
		// Tự động đánh". Trimming the space would run the two words together.
		on = "Bật ";
		off = "Tắt ";
		yeucauketban = "muốn thêm bạn vào danh sách bạn bè.";
		textrong = "Không có ai trong danh sách.";
		friendList = "Danh sách bạn bè";
		blackList = "Danh sách đen";
		update = "Cập nhật";
		nextpage = "Trang sau";
		prepage = "Trang trước";
		delFriend = "Xóa bạn";
		cmdEvent = "Sự kiện";
		eventAddFriend = "Lời mời kết bạn";
		eventParty = "Mời vào nhóm";
		view = "Xem";
		keypad = "Cảm ứng phím";
		touch = "Cảm ứng chạm";
		cmdget = "Lấy ra";
		cmdset = "Cất vào";
		// Ends with a space so a name or unit can follow directly; hoiSetChest, muonlayrabaonhieu
		// and muoncatbaonhieu end the same way.
		hoiGetChest = "Bạn muốn lấy ra bao nhiêu ";
		Chest = "Rương đồ";
		hoiSetChest = "Bạn muốn cất vào bao nhiêu ";
		checkVersion = "Đang kiểm tra dữ liệu trò chơi. Vui lòng chờ.";
		manaLost = "không đủ năng lượng";
		fullInven = "Hành trang đầy";
		autoGetItem = "tự nhặt đồ";
		mucdoHoanthanh = "Mức độ hoàn thành";
		daHoanthanh = "Đã hoàn thành";
		checkDataOk = "Tải dữ liệu đã xong. Chúc bạn chơi game vui vẻ.";
		phanthuong = "Phần thưởng:";
		traNvtai = "Trả nhiệm vụ: ";
		eventFight = "Lời mời thách đấu";
		fight = "Thách đấu";
		// Template with two %s slots filled in order; String.format(yeucauthachdauENG, "A", "100")
		// gives "A muốn mời bạn vào 1 trận đấu 1vs1. Mức cược 100.".
		yeucauthachdauENG = "%s muốn mời bạn vào 1 trận đấu 1vs1. Mức cược %s.";
		tacdung = "Tác dụng";
		learn = "Học";
		gay = "gây";
		trong = "trong";
		connectfail = "Không thể kết nối với máy chủ. Vui lòng kiểm tra lại mạng di động và kết nối lại.";
		getdatafail = "Lấy dữ liệu thất bại vui lòng thử lại.";
		Area = "Khu";
		// bery, ruby and vnd are assigned here, out of declaration order; that is harmless because
		// no assignment depends on another.
		bery = "Beri";
		ruby = "Ruby";
		vnd = "Extol";
		tfUserNull = "Email hoặc số điện thoại";
		tfPassNull = "Mật khẩu";
		tfNameCharNull = "Tên nhân vật";
		nhanduoc = "Nhận được:";
		replay = " (lặp)";
		newquest = "Nhiệm vụ mới";
		// Template with a single %s slot; String.format(helpQuestENG, "B") gives "Hãy đến gặp B để
		// nhận nhiệm vụ mới.". Calling format with no argument throws
		// MissingFormatArgumentException.
		helpQuestENG = "Hãy đến gặp %s để nhận nhiệm vụ mới.";
		helpQuest2 = "để nhận nhiệm vụ mới.";
		questInfo = "Thông tin nhiệm vụ";
		dichchuyen = "Dịch chuyển";
		muonban = "Bạn muốn bán ";
		itemWhite = "Trắng";
		noItemWhite = "Bạn không có vật phẩm màu trắng nào trong hành trang.";
		itemWhiteGreen = "Trắng-Xanh";
		noItemWhiteGreen = "Bạn không có vật phẩm màu trắng và xanh lá nào trong hành trang.";
		sellAll = "Bán nhiều";
		vatpham = "vật phẩm";
		hoiThoatMapTrain = "Bạn muốn thoát game? Nhân vật của bạn sẽ vẫn tiếp tục luyện tập.";
		hoiThoat = "Bạn muốn thoát khỏi trò chơi?";
		hoiXoaChar = "Bạn có muốn chuyển sang chế độ xóa nhân vật?";
		day = "ngày";
		hour = "giờ";
		minute = "phút";
		chatXoaChar = "nhân vật sẽ bị xóa vĩnh viễn sau";
		chatKhoaChar = "nhân vật đang bị khóa, được mở sau";
		delChar = "Xóa nhân vật";
		huyCheDoDel = "Thao tác xóa nhân vật đã được hủy.";
		skillPassive = "Chiêu nội tại";
		// Contains two newline characters, so the text arrives as three lines wherever it is split
		// on \n. changeAcc and PvPfindOk likewise embed \n.
		nameUpdateImage = "Không thể kết nối đến máy chủ.\nVui lòng kiểm tra lại kết nối mạng.\nChạm vào màn hình để thử lại.";
		dangtai = "Đang tải ";
		dangcai = "Đang nạp dữ liệu.";
		logout = "Đăng xuất";
		playerSupport = "tôi là người hỗ trợ";
		theo = "Vị trí ";
		free = "Tự do";
		camera = "Màn hình";
		startgame = "Vào game";
		support = "Chọn hỗ trợ";
		tabAttribute = "Tiềm Năng";
		nullPointAttribute = "Bạn không còn điểm tiềm năng?";
		doingLogin = "Đang đăng nhập. Vui lòng chờ.";
		WorldChanel = "Kênh thế giới";
		nhapNoiDung = "Nhập nội dung";
		Upgrade = "Nâng cấp";
		infoMaterialDefault = "nguyên liệu";
		layra = "Lấy ra";
		bovao = "Bỏ vào";
		cuonghoa = "Cường Hóa";
		SplitItem = "Tách vật phẩm";
		split = "Phá hủy";
		joinItem = "Ghép Nguyên Liệu";
		join = "Ghép";
		nhapsoluongmuonghep = "Nhập số lượng bạn muốn ghép.";
		chuyenkeypad = "Chuyển sang dùng phím ảo";
		chuyentouch = "Chuyển sang dùng chạm";
		// tatdosat differs from the tatDosat field set earlier only in letter case. Java treats
		// them as two separate fields with different text, so merging them in a rename would
		// change one of the two messages. The same holds for manalost and manaLost, and for cmdget
		// and cmdGet.
		tatdosat = "Tắt trạng thái đồ sát";
		batdosat = "Trạng thái Đồ Sát đã bật";
		trade = "Giao Dịch";
		strlock = "Khóa";
		tradeMoney = "Nhập Tiền";
		strconfirm = "Xác Nhận";
		nhapsotien = "Nhập số tiền bạn muốn chuyển";
		eventTrade = "Lời mời giao dịch";
		yeucaugiaodich = "muốn mời bạn thực hiện một giao dịch.";
		nhapsoluongmuongiaodich = "Nhập số lượng bạn muốn giao dịch.";
		strclan = "Đội Thuyền";
		memClan = "Danh Sách Thuyền Viên";
		playerShiper = "tôi là người chuyển hàng";
		ship = "Vận Chuyển";
		changeship = "Đổi Hàng";
		clanLeave = "Rời băng";
		strclanMyInfo = "Thông tin bản thân";
		clanListMem = "Thành viên băng";
		cohieu = "Cờ hiệu: ";
		kinhnghiem = "Xp: ";
		upLvMem = "Phong chức";
		infoMemClan = "Thông tin đóng góp";
		clanRemoveMem = "Mời rời khỏi thuyền";
		chonhotro = "Hãy chọn cho tôi một người bạn nào";
		toisegiup = "Tôi sẽ hỗ trợ cho bạn,lên đường thôi";
		allMaterial = "Tất cả";
		// Middle piece of a sentence completed by a count and then o: cantrong + 3 + o gives " cần
		// trống ít nhất 3ô.". The leading space separates it from whatever text precedes it.
		cantrong = " cần trống ít nhất ";
		o = "ô.";
		tabChest = "Rương đồ";
		autoMaterial = "Tự động cất";
		hoiAutoMaterial = "Bạn muốn tất cả nguyên liệu và đá khảm tự động được bỏ vào rương mỗi khi về làng?";
		trongthuong = "Không thể thay đổi trạng thái khi đang bị trọng thương";
		soluong = "Số lượng";
		khongdungduocmapnay = "Kỹ năng này chỉ được sử dụng khi đánh trên biển";
		HPFull = "Bạn đang đầy máu";
		MpFull = "Bạn đang đầy năng lượng";
		lowGraphic = "cấu hình thấp";
		ghost = "Thực hiện đúng dãy kỹ năng để đánh thức nhân vật";
		skillActive = "Chiêu chủ động";
		skillActiveSea = "Chiêu trên biển";
		skillBuff = "Chiêu hỗ trợ";
		LvItem = "Cấp trang bị ";
		newGame = "Chơi mới";
		changeAcc = "Đăng nhập\ntài khoản";
		registerOk = "Bạn đã đang ký thành công tài khoản.";
		textHelp = "Hướng Dẫn";
		boqua = "Bỏ Qua";
		haitac = "Hải tặc";
		chucban = "Chúc bạn chơi game vui vẻ";
		gapGrap = "Đến gặp Gap để học";
		dasuhuu = "Đã sở hữu";
		cancelQuest = "Hủy Nv";
		daTrangBi = "Đã trang bị";
		tabSetting = "Cài Đặt";
		detudong = " để tự động bỏ nguyên liệu vào.";
		skillnew = "Chiêu thức mới";
		mon = "món";
		nhaptiemnang = "Bạn muốn cộng bao nhiêu điểm tiềm năng vào ";
		morong = "Mở rộng";
		laytatca = "Lấy hết nguyên liệu";
		muonlayrabaonhieu = "Bạn muốn lấy ra bao nhiêu ";
		nhapsoluong = "Nhập số lượng.";
		muoncatbaonhieu = "Bạn muốn cất vào bao nhieu ";
		PvP = "PvP";
		find = "Tìm kiếm";
		ready = "Sẵn sàng";
		findCancle = "Hủy tìm";
		PvPOpen = "Chào mừng bạn tham gia vào đấu trường PvP.";
		PvPfind = "Đang tìm kiếm đối thủ";
		// Ends with ": " so a countdown value can be appended straight after it. PvPready2 ends
		// with ":" and no space, so a value appended to it sits right against the colon.
		PvPfindOk = "Bạn có 30s để sẵn sàng.\nThời gian còn lại là: ";
		PvPfindCancle = "Bạn vừa hủy quá trình tìm kiếm đối thủ.";
		pointPvP = "Điểm PvP: ";
		thangthua = "Thắng/thua: ";
		PvPready = "Hãy chờ đối thủ sẵn sàng.";
		PvPready2 = "Đối thủ đã sẵn sàng.\nThời gian còn lại là:";
		PvPready3 = "Đang vào trận đấu.";
		nullItemUpgrade = "Bạn chưa bỏ vật phẩm muốn nâng cấp vào.";
		nullItemSplit = "Bạn chưa bỏ vật phẩm muốn phá hủy vào.";
		hoiMuaItem = "Bạn muốn mua ";
		fire = "Đánh: ";
		buff = "Hỗ trợ: ";
		buffnull = "Chưa học chiêu hỗ trợ";
		Cri = "Chí mạng";
		AttriParty = "Điểm nội tại nhóm";
		lvUp = " Lên cấp";
		hotro = "Hỗ trợ";
		home = "Trang chủ";
		forum = "Diễn đàn";
		changePassword = "Đổi mật khẩu";
		getPassword = "Quên mật khẩu";
		xinvaoParty = " muốn vào party của bạn.";
		xinvao = "Vào nhóm";
		tabTestAdmin = "Admin Test";
		kham = "Khảm";
		duclo = "Đục lỗ";
		nullItem = "Bạn chưa bỏ vật phẩm vào.";
		nulldakham = "Bạn chưa bỏ đá muốn khảm vào.";
		tabkhamda = "Khảm vật phẩm";
		tabdutlo = "Đục lỗ vật phẩm";
		laydara = "Tách đá";
		tablayda = "Lấy đá khảm";
		tabupgradeDa = "Ghép đá khảm";
		openNext = "Mở tiếp";
		cmdghepda = "Ghép đá";
		loadGame = "Chơi tiếp";
		phi = "Phí cược: ";
		napthe = "Nạp Thẻ";
		dangnapthe = "Đang gởi thông tin nạp thẻ.Vui lòng chờ.";
		doitaikhoan = "Bạn muốn thoát game và trở về màn hình đăng nhập?";
		khoagiaodich = "Đã khóa";
		chuanhapsoluong = "Bạn chưa nhập số lượng muốn ghép.";
		gheptiep = "Ghép tiếp";
		amthanh = "Âm thanh";
		nhacnen = "Nhạc nền";
		hieuung = "Hiệu ứng";
		thaora = "Tháo ra";
		x2XP = "XP";
		danhsach = "Danh Sách";
		autoRevice = "Tự dùng hồi sinh";
		dangbatauto = "Tự động hồi sinh đang bật";
		helpAutoRevice = "Sử dụng vật phẩm hồi sinh khi chết.";
		RedLineFail = "Vượt RedLine thất bại";
		RedLineFinish = "Đã vượt qua được RedLine";
		devilfruitA = "Chiêu ác quỷ chủ động";
		devilfruitP = "Chiêu ác quỷ nội tại";
		devilfruitB = "Chiêu ác quỷ hổ trợ";
		start = "Bắt đầu";
		chonco = "Chọn cờ";
		delRMS = "Xóa bộ nhớ";
		closeDelRMS = "Bộ nhớ tạm sẽ được xóa. Vui lòng khởi động lại game.";
		disconnectUpdateImage = "Không thể kết nối. Chạm lên màn hình để thử lại.";
		Clan = "Băng";
		anhem = "Anh em";
		// phuttruoc and gio begin with a space so a number can come first: 5 + phuttruoc gives "5
		// phút trước". ngaytruoc has no leading space, so joining a number to it needs an explicit
		// separator.
		phuttruoc = " phút trước";
		gio = " giờ";
		thuyentruong = "Thuyền trưởng";
		thuyenpho = "Thuyền phó";
		hoatieu = "Hoa tiêu";
		thanhvien = "Thuyền viên";
		tangqua = "Tặng quà";
		nhiemvu = "Nhiệm vụ";
		capdo = "Cấp độ";
		kickClan = "Trục xuất";
		strDonate = "Tặng quà";
		phongchuc = "Phong chức";
		banmuon = "Bạn muốn ";
		khoibang = "rời khỏi băng?";
		leaveClan = "Rời băng";
		chiso = "Chỉ Số";
		nhapcauthongbao = "Nhập vào câu thông báo băng mới.";
		thongbaobang = "Thông Báo Bang";
		tuchoi = "Từ chối";
		muonvaoClan = " muốn xin gia nhập Băng hải tặc của bạn?";
		donggop = "Đóng góp";
		banmuonchon = "Bạn muốn chọn ";
		lamcohieu = " làm cờ hiệu cho Băng của mình?";
		moivaoclan = "Mời vào Băng";
		xinvaoclan = "Xin vào Băng";
		eventMoiClan = "Lời mời vào Băng";
		muonmoivaoClan = " muốn mời bạn vào Băng.";
		cmdChuyenHoa = "Chuyển hóa";
		tabChuyenHoa = "Chuyển Cường Hóa";
		// Label meant to be followed by a value, as are pointPvP, thangthua, lvDevil,
		// captrungsinh, pointMaxLevel, cohieu, kinhnghiem, phi, fire and buff. Each ends with ": "
		// so the appended value is already separated.
		tile = "Tỉ lệ: ";
		textchuyenhoa = "Bạn muốn thực hiện chuyển số cường hóa 2 món đồ với mức phí là ";
		caidatauto = "Bạn cần cài đặt tự động đánh trước";
		Qclan = " (băng)";
		levelUp = "Nâng cấp";
		ngaytruoc = "ngày trước";
		hon1tuan = "1 tuần trước";
		ban = "Bạn";
		Khobang = "Kho băng";
		trungsinh = "Trùng sinh";
		captrungsinh = "Số lần trùng sinh: ";
		tabThongBao = "Thông báo";
		haha = "Ha ha";

		registerCaution = "Dưới 18 tuổi chỉ có thể chơi 180 phút 1 ngày.";
		reward = "Nhận quà";
		danhan = "Đã nhận";
		lastArchi = "Thành tích cuối";
		thapden = "Thắp đèn";
		chuaban = "Chưa bán";
		showname = "hiển thị tên";
		nullData = "Chưa có dữ liệu";
		page = "Trang ";
		soluongnguoicho = " người ở phòng chờ.";
		showHat = "hiển thị nón";
		showWeaponF = "vũ khí thời trang";
		selectPage = "Trang";
		cmdGet = "Nhận về";
		stopSell = "Dừng bán";
		tabHat_Wea = "Vũ khí - Nón";
		tabAo_Quan = "Trang phục";
		tabTranhsuc = "Trang sức";
		tabDevilUpgrade = "Cường hóa Ác quỷ";
		upgradeDevilSkill = "Cường Hóa Kỹ Năng";
		shopDa = "Cửa hàng";
		openRebuild = "Mở cường hóa";
		hientai = "hiện tại";
		tabPhobang = "Phó Bảng";
		max = "Max";
		maxLv = "Cấp độ tối đa";
		lvDevil = "Cấp ác quỷ: ";
		trangtri = "Trang trí";
		doiqua = "Đổi quà";
		kiemtra = "Kiểm tra";
		gift = "Quà tặng";
		pointMaxLevel = "Điểm maxlevel: ";
		Maxlevel = "Max Level";
		plus12 = "Chơi quá 180 phút mỗi ngày sẽ hại cho sức khỏe.";
		gotoSkyFinish = "Đã vượt qua thác lên trời";
		gotoSkyFail = "Vượt thác thất bại";
		wantedClick = "Nhấn tìm kiếm khi đã sẵn sàng";
		wantedWait = "Đang tìm kiếm đối thủ cho bạn";
		wantedReady = "Đang vào trận đấu";
		open = "Mở";
		tabQuest = "Nhiệm Vụ";
		wanted = "WANTED";
		noPokemon = "Không có pokemon nào ở gần bạn và chỉ nó thể ném cầu khi gán vào thanh kỹ năng.";
		strQuestDe = "1 Cấp độ của cậu hiện tại không đủ. Hãy quay lại đây khi đạt cấp độ ";
		offBg = "cảnh nền";
		server = "Sv";
		changeEquip = "Đổi đồ";
		noneUniform = "Bạn chưa xét bộ trang bị nào cho chức năng này cả.";
		changeEquipOk = " thay đổi hoàn tất.";
		settingEquipOk = " thiết lập hoàn tất.";
		setUniform = "Xét nhanh";
		cmdNguyenlieu = "Nguyên liệu";
		cmdDaKham = "Đá khảm";
		cmdCaHai = "Cả hai";
		laytatcaDa = "Lấy hết đá khảm";
		cattatca = "Cất hết nguyên liệu";
		cattatcaDa = "Cất hết đá khảm";
		strnew = " (mới)";
		// Eleven entries: four named modes at indices 0 to 3, then seven colour names at indices 4
		// to 10. Any code that maps a numeric state to this table needs that state to fall in 0 to
		// 10.
		mTypePk = new String[] { "Đồ sát", "Sát nhân", "Đấu trường", "Chiến đấu", "Đỏ", "Lục", "Lam", "Vàng", "Tím",
				"Cam", "Hồng" };
		// Five key letters that can follow the keys prefix, giving "Phím Q" for index 0 through
		// "Phím T" for index 4.
		mKeyQty = new String[] { "Q", "W", "E", "R", "T" };
		mAttribute = new String[] { "Sức Mạnh", "Phòng thủ", "Thể Lực", "Tinh Thần", "Nhanh Nhẹn" };
		// Index 0 means "all"; indices 1 to 5 each name one class. mHair and mTalkChar reserve the
		// same slots, leaving their own index 0 empty, so one class index reads all three tables.
		mClazz = new String[] { "Tất cả", "Võ sĩ", "Kiếm khách", "Đầu bếp", "Hoa tiêu", "Xạ thủ" };
		// Row 0 is an empty array, so code that reads mHair[0][0] throws
		// ArrayIndexOutOfBoundsException. Each of rows 1 to 5 has two entries, matching the two
		// head styles in mHead.
		mHair = new String[][] { {}, { "Luffy 1", "Luffy 2" }, { "Zoro 1", "Zoro 2" }, { "Sanji 1", "Sanji 2" },
				{ "Nami 1", "Nami 2" }, { "Ussop 1", "Usoop 2" } };
		mHead = new String[] { "Kiểu 1", "Kiểu 2" };
		mNameShortInfo = new String[] { "Att", "Magic", "Def", "Cri", "Cri.D", "Eva" };
		mTypeSkill = new String[] { "Không xác định", "Tấn công", "Hỗ trợ", "Nội tại", "Tấn công trên biển",
				"Lỗi type=4" };
		// Four target scopes: index 0 all, 1 self, 2 self and ally, 3 opponent.
		mTacdung = new String[] { "tất cả", "Bản thân", "mình + bạn", "đối thủ" };
		// Three pickup categories: items, potions and gold. Row i of mHelpGetItem holds the option
		// texts for category i, so the two tables must keep the same order.
		mAutoGetItem = new String[] { "Vật phẩm", "Dược Phẩm", "Vàng" };
		// Eleven status effects, with index 0 meaning none. An effect value greater than 10 would
		// fall outside the table.
		mEffSpec = new String[] { "Không có gì", "Choáng", "Chảy máu", "Giảm công", "Giảm thủ", "Hoa mắt", "Điện giật",
				"Lửa cháy", "Trói chân", "Hút năng lượng", "Trúng độc" };
		// Index 0 is an empty string, so a lookup with class index 0 shows nothing instead of
		// failing; indices 1 to 5 each hold one class's introduction line, in the order of mClazz.
		mTalkChar = new String[] { "",
				"Võ Sĩ chỉ dành cho những người có thể lực và sức mạnh từ đôi tay là vô hạn.",
				"Kiếm Khách không đơn giản là người biết dùng kiếm mà còn phải hiểu về nó.",
				"Đầu Bếp trên thuyền hải tặc có gì đặt biệt à... cứ nhìn vũ khí của ta thì biết.",
				"Hoa Tiêu là công việc không chỉ biết mà còn phải điều khiển được thời tiết nữa.",
				"Xạ Thủ người anh hùng của biển cả chính là ta, khẩu súng này chính là niềm tự hào của ta." };
		// Five material descriptions read by position; reordering them would attach each
		// description to a different material index.
		mMaterialInfo = new String[] { "Nguyên liệu cường hóa", "Đá nguyên liệu thô",
				"Tăng 50% cường hóa thành công ", "Bảo hiểm cường hóa", "Tăng 100% cường hóa thành công" };
		// Eight clan information labels. The first seven end with ": " so a value can be appended,
		// while the last is a standalone heading.
		mNameClan = new String[] { "Tên băng: ", "Thuyền trưởng: ", "Cờ hiệu: ", "Cấp độ: ", "Số thuyền viên: ",
				"Hạng: ", "Ruby: ", "Thông Báo" };
		// Order matches nothing else in this class, but any menu that maps positions to actions
		// depends on it; new entries are safest when appended.
		mQuickMenu = new String[] { "Danh sách", "Kẻ thù", "Cài đặt", "Chọn cờ", "Đồ sát", "Cảm ứng", "Nhóm",
				"Trò chuyện", "Thoát", "Loa", "Bang hội", "Nạp thẻ", "Đổi đồ" };
		// Three named clan ranks, from the highest down. The ordinary member title is held
		// separately in thanhvien and is not part of this table.
		mlevelInClan = new String[] { "Thuyền Trưởng", "Thuyền Phó", "Hoa Tiêu" };
		// Tutorial lines are read by index, and several steps appear as adjacent keypad and touch
		// variants: index 4 tells the player to press the matching key and index 5 to tap it, with
		// the same pattern at 6 and 7, 9 and 10, 12 and 13, and so on. Removing or inserting one
		// line moves every later step to a new index.
		mHelp = new String[] {
				"Chào mừng đến với Hải tặc tí hon.\nMọi ý kiến đóng góp xin đăng tại diễn đàn forum.example",
				"Nếu bạn là 1 người mới hãy chọn Hướng Dẫn để chúng tôi có thể giúp bạn, nếu không bạn có thể chọn Bỏ Qua",
				"Đây là phần hiển thị máu , năng lượng và cấp độ", "Các kỹ năng của bạn sẽ được hiển thị ở đây",
				"Bấm phím tương ứng để dùng", "Chạm vào để dùng", "Bấm các phím điều hướng hoặc 2,4,6,8 để di chuyển",
				"Chạm vào đây nếu bạn muốn di chuyển", "Nếu bạn muốn di chuyển đến đâu cứ chạm vào đó",
				"Bạn sẽ đổi mục tiêu khi bấm phím trái", "Bạn sẽ đổi mục tiêu khi chạm vào đây",
				"Muốn giao tiếp với ai hay đánh con quái nào bạn chỉ cần chạm vào đó",
				"Muốn trò chuyện với những người xung quanh thì bạn hãy nhấn dấu *",
				"Muốn trò chuyện với những người xung quanh thì bạn hãy chạm vào đây",
				"Bạn vừa có 1 tin nhắn hãy mở ra xem ai đã gởi bằng cách nhấn #",
				"Bạn vừa có 1 tin nhắn hãy mở ra xem ai đã gởi bằng cách chạm vào đây",
				"Đây là nơi hiển thị thông tin mục tiêu của bạn",
				"Bạn có đến 2 thanh kỹ năng hãy chuyển đổi qua lại bằng phím 0",
				"Bạn có đến 2 thanh kỹ năng hãy chuyển đổi qua lại bằng cách chạm vào đây",
				"chuyển mục tiêu vào vật phẩm để nhặt nó", "Chạm vào vật phẩm để nhặt nó",
				"Vật phẩm nhặt được sẽ vào hành trang.Khi cần mở hành trang bạn hãy bấm phím trái",
				"Vật phẩm nhặt được sẽ vào hành trang.Khi cần mở hành trang bạn hãy chạm vào đây",
				"Đây là hành trang của bạn. Nếu muốn dùng 1 món đồ nào đó hãy chọn nó và sử dụng.",
				"Các món có số lượng bạn còn có thể gán vào 1 ô kỹ năng để có thể dùng nhanh đấy.",
				"Tiếp theo là mục trang bị, nơi hiển thị những thứ bạn mang trên mình.",
				"Bạn có thể thay thế 1 món bất kỳ bằng cách chọn vào nó.",
				"Giờ thì hãy chạy 1 mạch vào làng để gặp trưởng làng nào.",
				"Những người có dấu ! nghĩa là họ có nhiệm vụ giao cho bạn hãy gặp họ để nhận.",
				"Mở lại hành trang để xem thông tin nhiệm vụ",
				"Đây là nơi hiển thị các nhiệm vụ cũng như thông tin chi tiết nhất về các nhiệm vụ đó.",
				"Giờ thì hãy thực hiện nhiệm vụ nào.", "Bạn vừa lên cấp và sức mạnh vừa tăng lên đáng kể rồi đấy.Vào lại hành trang xem ta đã mạnh thế nào rồi.",
				"Mục này chính là kỹ năng giúp bạn có thể biết mọi thứ về chiêu thức của mình.",
				"Đối với các chiêu thức kích hoạt bạn có thể gán chúng vào thanh kỹ năng để dùng nhanh.",
				"Ra ngoài thử xem kỹ năng chúng ta tới đâu rồi nào.",
				"Phần này dùng để hiển thị thông tin chi tiết và tiềm năng của bạn.",
				"Thanh bên trái chính là mọi thứ về thông tin của bạn.",
				"Thanh bên phải hiển thị phần tiềm năng cũng như cộng điểm mỗi khi bạn lên cấp",
				"Bạn đang còn khá nhiều điểm đấy hãy cộng vào thử xem", "Mục cài đặt này có rất nhiều tính năng cần thiết trong trò chơi đấy",
				"Chạm vào đây để hiện các chức năng khác trong trò chơi",
				"Chức năng Giao dịch với người chơi khác vừa được mở. Khi cần giao dịch với người khác hãy giao tiếp với họ và chọn giao dịch.",
				"Giờ thì bạn đã có thể thực hiện chức năng cường hóa. Hãy đến gặp NPC Johny để tăng sức mạnh cho bản thân.",
				"Bản đồ săn Boss đã mở. Hãy đến gặp NPC Yoshaku để thử sức nào." };
		// Rows are 4, 4 and 2 entries long, in the order items, potions, gold. In each row the
		// last option turns pickup off for that category.
		mHelpGetItem = new String[][] {
				{ "Nhặt tất cả vật phẩm", "Nhặt vật phẩm tím trở lên", "Nhặt vật phẩm cam trở lên",
						"Không nhặt vật phẩm" },
				{ "Nhặt tất cả dược phẩm", "Chỉ nhặt dược phẩm máu", "chỉ nhặt dược phẩm năng lượng",
						"không nhặt dược phẩm" },
				{ "Nhặt tất cả vàng", "Không nhặt vàng" }, };
		// The first two entries end with a space because a threshold value is appended: "Dùng khi
		// máu dưới " + "30%" gives "Dùng khi máu dưới 30%". The last two entries are complete
		// sentences choosing between small and large potions.
		mHelpAutoMPHP = new String[] { "Dùng khi máu dưới ", "Dùng khi năng lượng dưới ", "Ưu tiên dùng dược phẩm nhỏ",
				"Ưu tiên dùng dược phẩm lớn" };
		// Three auto-attack modes: all skills, basic only, off. mHelpAutoFire holds five longer
		// texts, and its entries at indices 1, 3 and 4 end with a space so a skill name can
		// follow.
		mAutoFire = new String[] { "Tất cả chiêu thức", "Chỉ chiêu cơ bản", "Không tự động" };
		mHelpAutoFire = new String[] { "Đánh tất cả chiêu thức", "Chỉ đánh chiêu ", "Không tự động đánh",
				"Không dùng chiêu ", "Tự động dùng chiêu " };
		// Sixteen strings forming eight pairs: the even index holds a short key and the next odd
		// index holds its display label. For example, index 0 "bg" is shown as index 1 "Hình nền",
		// so the label for the key at index k is at k + 1.
		mStringDownload = new String[] { "bg", "Hình nền", "big", "Nhân vật", "eff", "Hiệu ứng", "interface",
				"Giao diện", "map", "Địa hình", "mfont", "Font chữ", "point", "Giao diện cảm ứng", "hinhkhonglo",
				"Khổng lồ" };
		// Two field labels for prepaid card entry, serial number first and card code second.
		mbuygem = new String[] { "Số Serial", "Mã Thẻ" };
		// Seven labels for the extended registration form. registerDefaul below supplies a sample
		// at the same index, and the two date fields give the day.month.year layout in their label
		// text.
		registerNew = new String[] { "Họ và tên", "Năm sinh(ngày.tháng.năm)", "Địa chỉ thường trú",
				"Chứng minh nhân dân", "Ngày cấp(ngày.tháng.năm)", "Nơi cấp",
				"Số điện thoại/Email" };
		// Must keep exactly the seven positions of registerNew. A shorter array would make a
		// paired read at a high index throw ArrayIndexOutOfBoundsException, and a reordered one
		// would show each sample under the wrong label.
		registerDefaul = new String[] { "Nguyễn Văn A", "01.01.1990", "Bình Chánh Tp Hồ Chí Minh", "024024024",
				"10.10.2010", "Tp Hồ Chí Minh", "0909123456" };
		// Two input hints, the first for the account field and the second for the password length
		// rule.
		registerNull = new String[] { "email/số điện thoại", "từ 6 đến 12 ký tự" };
		// Five market listing states read by position: waiting, on sale, sold, expired, bought.
		mtypeMarket = new String[] { "Chờ giao dịch", "Đang rao bán", "Đã bán", "Hết hạn", "Đã mua" };
		// Two equipment-set names, the first gold and the second red.
		mColorUniform = new String[] { "Bộ trang bị vàng", "Bộ trang bị đỏ" };
	}
}
