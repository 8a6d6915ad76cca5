import java.util.TimerTask;

// The game's clock: the board takes its next step once a pace has passed since lastTick.
public class TimingClock extends TimerTask {

	public static long lastTick;

	private static final long PACE = 700;

	private final Board board;

	public TimingClock(Board board) {
		this.board = board;
	}

	public void run() {
		long now = System.currentTimeMillis();
		if (now - lastTick >= PACE) {
			lastTick = now;
			board.step();
		}
	}
}
