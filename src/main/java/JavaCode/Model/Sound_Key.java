/*
 * Defines fixed byte codes that name audio clips, split into two separately numbered sets: one for
 * music tracks and one for sound effects. The two sets reuse the same small numbers, so a code
 * identifies a clip only when you also know which set it belongs to. Nothing here loads or plays
 * audio; every value is a plain compile-time constant.
 */
package JavaCode.Model;

/**
 * Holds only static final fields, so callers read the codes directly without creating an instance.
 */
public class Sound_Key {
    /**
     * Music codes run without gaps from 0 to 6, seven values in all; a new track would take 7 to
     * keep the run contiguous.
     */
    public static final byte MUSIC_LANG_2 = 0;
    public static final byte MUSIC_1 = 1;
    public static final byte MUSIC_LANG = 2;
    public static final byte MUSIC_LOGIN = 3;
    public static final byte MUSIC_THIEN_NHIEN = 4;
    public static final byte MUSIC_GIO_NHE = 5;
    public static final byte MUSIC_GIO_MANH = 6;
    
    /**
     * Sound effect numbering restarts at 0, so SOUND_EFF_CLICK and MUSIC_LANG_2 share the value 0,
     * and passing a code to the wrong set selects a different clip.
     */
    public static final byte SOUND_EFF_CLICK = 0;
    public static final byte SOUND_EFF_OPEN_MENU = 1;
    
    public static final byte SOUND_EFF_DAM_TAY = 2;
    
    public static final byte SOUND_EFF_DAM_TAY_NHANH = 3;
    
    public static final byte SOUND_EFF_DAM_DA_LIEN_HOAN = 4;
    
    public static final byte SOUND_EFF_DAM_MANH = 5;
    
    public static final byte SOUND_EFF_LUFFY_GONG = 6;
    
    public static final byte SOUND_EFF_CHEM = 7;
    
    public static final byte SOUND_EFF_ZORO_GONG = 8;
    
    public static final byte SOUND_EFF_CHEM_MANH = 9;
    
    public static final byte SOUND_EFF_CHEM_XOAY = 10;
    
    public static final byte SOUND_EFF_LUFFY_HET = 11;
    
    public static final byte SOUND_EFF_ZORO_HET = 12;
    
    public static final byte SOUND_EFF_DA_NHANH = 13;
    
    public static final byte SOUND_EFF_DA = 14;
    
    public static final byte SOUND_EFF_DA_LUA = 15;
    
    public static final byte SOUND_EFF_SANJI_GONG = 16;
    
    public static final byte SOUND_EFF_SET = 17;
    
    public static final byte SOUND_EFF_BUNGMERANG = 18;
    
    public static final byte SOUND_EFF_TRUNG_DON = 19;
    
    public static final byte SOUND_EFF_DAN_MANH = 20;
    
    public static final byte SOUND_EFF_BAN_DAN = 21;    
    
    public static final byte SOUND_EFF_NAMI_GONG = 22;
    
    public static final byte SOUND_EFF_PHUONG_HOANG = 23;
    
    public static final byte SOUND_EFF_PHAO_BAY = 24;
    
    public static final byte SOUND_EFF_BAN_LIEN_TIEP = 25;
    
    public static final byte SOUND_EFF_MO_QUA = 26;
    
    public static final byte SOUND_EFF_CUONG_HOA = 27;
    
    public static final byte SOUND_EFF_THANH_CONG = 28;    
    
    public static final byte SOUND_EFF_THAT_BAI = 29;
    
    public static final byte SOUND_EFF_BUOC_CHAN = 30;
    
    public static final byte SOUND_EFF_CHAN_SEA = 31;
    
    public static final byte SOUND_EFF_BAN_RA = 32;
    
    public static final byte SOUND_EFF_CAN = 33;
    
    public static final byte SOUND_EFF_USSOP_GONG = 34;
    
    public static final byte SOUND_EFF_TRAI_CHET = 35;
    
    /**
     * Effects run without gaps from 0 to 36, giving 37 codes; any new code must stay at or below
     * 127 to fit in a byte.
     */
    public static final byte SOUND_EFF_GAI_CHET = 36;    
}
