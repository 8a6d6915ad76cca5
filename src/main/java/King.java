/*
 * Runs the game: the first startApp builds the GameState, a shared TileSelector and the Board, and
 * later calls reuse them. Each start shows the board and sets a Timer whose TimingClock drives
 * Board.step. Pausing, ending or the Exit command cancels that Timer.
 */
import java.util.Timer;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

// The game's MIDlet: the user against three computer players that share one TileSelector.
public class King extends MIDlet implements CommandListener {

	private Board board;
	private Timer timer;

	public void startApp() {
		if (board == null) {
			GameState state = new GameState();
			board = new Board(state, new TileSelector(state));
			board.addCommand(new Command("Exit", Command.EXIT, 1));
			board.setCommandListener(this);
		}
		Display.getDisplay(this).setCurrent(board);
		// Cancels any earlier Timer first, so a repeated startApp leaves one clock running.
		stopClock();
		timer = new Timer();
		timer.schedule(new TimingClock(board), 100, 100);
	}

	public void pauseApp() {
		stopClock();
	}

	public void destroyApp(boolean unconditional) {
		stopClock();
		notifyDestroyed();
	}

	private void stopClock() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void commandAction(Command c, Displayable d) {
		destroyApp(true);
	}
}
