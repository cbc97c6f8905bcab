package app.player.lyrics.online.search;

public class LyricItem {
	public String text;
	public float time;

	public LyricItem(String text, float time) {
		this.text = text;
		this.time = time;
	}

	public String getText() {
		return text;
	}

	public float getTime() {
		return time;
	}

	public void setText(String text) {
		this.text = text;
	}
}
