/*
 * Maps Sound_Key ids to asset names through two static tables and plays them on demand. Music goes
 * through one MediaPlayer that is kept while the same id is asked for again. Effects share one
 * SoundPool that is built on first use. Each effect slot holds 0, -1 or its pool sample id, and
 * the volume of a request made before loading is held until the load finishes. Every method is
 * synchronized on the class, so the load listener and the play calls never interleave.
 */
package com.dorverio.onepiece;

import JavaCode.Model.Sound_Key;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Music and sound effects by the ids of Sound_Key, played from the assets
 * "sound/music_<name>.ogg" and "sound/eff_<name>.ogg". A file that is missing stays silent.
 * Volumes run from 0 (off) to 1.
 */
public class mSound {

	public static int CurMusic = -1;
	public static float volumeMusic = 0.5f;
	public static float volumeSound = 1f;

	/**
	 * The array sizes must exceed every Sound_Key index set in the static block below, or class
	 * initialisation throws.
	 */
	private static final String[] musicNames = new String[7];
	private static final String[] soundNames = new String[37];

	static {
		musicNames[Sound_Key.MUSIC_LANG_2] = "lang_2";
		musicNames[Sound_Key.MUSIC_1] = "1";
		musicNames[Sound_Key.MUSIC_LANG] = "lang";
		musicNames[Sound_Key.MUSIC_LOGIN] = "login";
		musicNames[Sound_Key.MUSIC_THIEN_NHIEN] = "thien_nhien";
		musicNames[Sound_Key.MUSIC_GIO_NHE] = "gio_nhe";
		musicNames[Sound_Key.MUSIC_GIO_MANH] = "gio_manh";

		soundNames[Sound_Key.SOUND_EFF_CLICK] = "click";
		soundNames[Sound_Key.SOUND_EFF_OPEN_MENU] = "open_menu";
		soundNames[Sound_Key.SOUND_EFF_DAM_TAY] = "dam_tay";
		soundNames[Sound_Key.SOUND_EFF_DAM_TAY_NHANH] = "dam_tay_nhanh";
		soundNames[Sound_Key.SOUND_EFF_DAM_DA_LIEN_HOAN] = "dam_da_lien_hoan";
		soundNames[Sound_Key.SOUND_EFF_DAM_MANH] = "dam_manh";
		soundNames[Sound_Key.SOUND_EFF_LUFFY_GONG] = "luffy_gong";
		soundNames[Sound_Key.SOUND_EFF_CHEM] = "chem";
		soundNames[Sound_Key.SOUND_EFF_ZORO_GONG] = "zoro_gong";
		soundNames[Sound_Key.SOUND_EFF_CHEM_MANH] = "chem_manh";
		soundNames[Sound_Key.SOUND_EFF_CHEM_XOAY] = "chem_xoay";
		soundNames[Sound_Key.SOUND_EFF_LUFFY_HET] = "luffy_het";
		soundNames[Sound_Key.SOUND_EFF_ZORO_HET] = "zoro_het";
		soundNames[Sound_Key.SOUND_EFF_DA_NHANH] = "da_nhanh";
		soundNames[Sound_Key.SOUND_EFF_DA] = "da";
		soundNames[Sound_Key.SOUND_EFF_DA_LUA] = "da_lua";
		soundNames[Sound_Key.SOUND_EFF_SANJI_GONG] = "sanji_gong";
		soundNames[Sound_Key.SOUND_EFF_SET] = "set";
		soundNames[Sound_Key.SOUND_EFF_BUNGMERANG] = "bungmerang";
		soundNames[Sound_Key.SOUND_EFF_TRUNG_DON] = "trung_don";
		soundNames[Sound_Key.SOUND_EFF_DAN_MANH] = "dan_manh";
		soundNames[Sound_Key.SOUND_EFF_BAN_DAN] = "ban_dan";
		soundNames[Sound_Key.SOUND_EFF_NAMI_GONG] = "nami_gong";
		soundNames[Sound_Key.SOUND_EFF_PHUONG_HOANG] = "phuong_hoang";
		soundNames[Sound_Key.SOUND_EFF_PHAO_BAY] = "phao_bay";
		soundNames[Sound_Key.SOUND_EFF_BAN_LIEN_TIEP] = "ban_lien_tiep";
		soundNames[Sound_Key.SOUND_EFF_MO_QUA] = "mo_qua";
		soundNames[Sound_Key.SOUND_EFF_CUONG_HOA] = "cuong_hoa";
		soundNames[Sound_Key.SOUND_EFF_THANH_CONG] = "thanh_cong";
		soundNames[Sound_Key.SOUND_EFF_THAT_BAI] = "that_bai";
		soundNames[Sound_Key.SOUND_EFF_BUOC_CHAN] = "buoc_chan";
		soundNames[Sound_Key.SOUND_EFF_CHAN_SEA] = "chan_sea";
		soundNames[Sound_Key.SOUND_EFF_BAN_RA] = "ban_ra";
		soundNames[Sound_Key.SOUND_EFF_CAN] = "can";
		soundNames[Sound_Key.SOUND_EFF_USSOP_GONG] = "ussop_gong";
		soundNames[Sound_Key.SOUND_EFF_TRAI_CHET] = "trai_chet";
		soundNames[Sound_Key.SOUND_EFF_GAI_CHET] = "gai_chet";
	}

	private static MediaPlayer music;
	private static int musicLoaded = -1;
	private static SoundPool pool;
	// pool sample of each effect: 0 not tried yet, -1 no file
	private static int[] soundIds = new int[soundNames.length];
	/**
	 * Volume of a play asked for while the effect loads; 0 means nothing is waiting.
	 */
	private static float[] pendingVolume = new float[soundNames.length];

	private static String getMusicPath(int id) {
		return "sound/music_" + musicNames[id] + ".ogg";
	}

	private static String getSoundPath(int id) {
		return "sound/eff_" + soundNames[id] + ".ogg";
	}

	/**
	 * Plays music id (from its start when it is another piece than the current one); it becomes
	 * CurMusic even when it cannot be heard (volume 0 or no file).
	 */
	public static synchronized void playMus(int id, float volume, boolean loop) {
		if (id < 0 || id >= musicNames.length)
			return;
		// Set before loading, so a failed load still leaves this id recorded as the current music.
		CurMusic = id;
		volumeMusic = volume;
		try {
			// The same id reuses the loaded player, so start() resumes a paused piece rather than
			// restarting it.
			if (musicLoaded != id) {
				stopMusic();
				AssetFileDescriptor afd = GameMidlet.asset.openFd(getMusicPath(id));
				MediaPlayer mp = new MediaPlayer();
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mp.prepare();
				music = mp;
				musicLoaded = id;
			}
			music.setLooping(loop);
			music.setVolume(volume, volume);
			// Volume 0 pauses instead of stopping, which keeps the piece loaded for a later
			// resume.
			if (volume > 0) {
				if (!music.isPlaying())
					music.start();
			} else if (music.isPlaying()) {
				music.pause();
			}
		} catch (Exception e) {
			// no such file: silent
			stopMusic();
		}
	}

	public static synchronized void pauseCurMusic() {
		try {
			if (music != null && music.isPlaying())
				music.pause();
		} catch (Exception e) {
		}
	}

	private static synchronized void stopMusic() {
		if (music != null) {
			try {
				music.stop();
				music.release();
			} catch (Exception e) {
			}
		}
		music = null;
		// Resetting this forces the next playMus to load its file again, even for the same id.
		musicLoaded = -1;
	}

	/** Plays effect id once at volume (0 plays nothing). The first play of an effect loads it. */
	public static synchronized void playSound(int id, float volume) {
		// Returning before the load means a muted effect is never loaded and keeps state 0.
		if (id < 0 || id >= soundNames.length || volume <= 0)
			return;
		try {
			if (pool == null) {
				// At most 8 effects sound at the same time.
				pool = new SoundPool.Builder().setMaxStreams(8).build();
				pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
						onLoaded(sampleId, status);
					}
				});
			}
			if (soundIds[id] == 0) {
				AssetFileDescriptor afd = GameMidlet.asset.openFd(getSoundPath(id));
				pendingVolume[id] = volume;
				// Loading is asynchronous, so this call plays nothing; onLoaded plays it at
				// pendingVolume once the sample is ready.
				soundIds[id] = pool.load(afd, 1);
				afd.close();
			} else if (soundIds[id] > 0) {
				pool.play(soundIds[id], volume, volume, 1, 0, 1f);
			}
		} catch (Exception e) {
			// no such file: silent from now on
			soundIds[id] = -1;
		}
	}

	// A sample asked for before it was loaded is played once it is.
	private static synchronized void onLoaded(int sampleId, int status) {
		// The sample id is matched back to its effect slot. A non-zero status marks the slot -1,
		// so that effect stays silent from then on.
		for (int i = 0; i < soundIds.length; i++) {
			if (soundIds[i] == sampleId) {
				if (status != 0)
					soundIds[i] = -1;
				else if (pendingVolume[i] > 0)
					pool.play(sampleId, pendingVolume[i], pendingVolume[i], 1, 0, 1f);
				// Clearing it makes sure the waiting play runs only once.
				pendingVolume[i] = 0;
			}
		}
	}
}
