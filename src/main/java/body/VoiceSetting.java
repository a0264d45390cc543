package body;

import com.google.gson.annotations.SerializedName;

/** Voice prompt mode of the weighing screen (0..3). */
public class VoiceSetting {
    @SerializedName("voice")
    private int voice;

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
