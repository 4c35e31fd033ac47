/*
 * Plays a short click sound from the app's raw resource named "click". init looks up that
 * resource, creates one shared SoundPool and loads the sound only once. play fires it only if init
 * managed to create the pool.
 */
package com.talnora.os.control;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

public class BtnSoundUtil {
    private static SoundPool sp;//声明一个SoundPool
    private static int soundId;//定义变量,创建ID

    public static void init(Context context) {
        int click_voice_id =  getResourcesIdByName(context,"click");
        // A resource id of 0 means the lookup failed, so no pool is created and play stays silent.
        if(click_voice_id!=0){
            if(sp==null)
            sp  = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            if(soundId==0)
            soundId  = sp.load(context, click_voice_id, 1); //在音乐播放的准备
        }
    }




    public static void play() {
        if (sp != null) {
            // Full left and right volume, priority 1, no looping, normal playback rate.
            sp.play(soundId, 1.0f,1.0f, 1, 0, 1.0f);
        }
    }

    private  static int getResourcesIdByName(Context context,String resourcesName){
        Resources resources = context.getResources();
        int resourcesId = resources.getIdentifier(resourcesName, "raw", context.getPackageName());
        if (resourcesId == 0) {
            Log.e("EfunResourceUtil","资源文件读取不到！resourcesName:"+resourcesName);
        }
        return resourcesId;
    }


}
