/*
 * Plays the game through the Board as the user would, in the headless emulator with the clock
 * stopped. The test calls step for the computer players and presses keys for the user. It checks
 * that a whole deal is played out and the next one dealt, that the led suit must be followed, and
 * that TimingClock steps only once its pace has passed.
 */
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class GameTest {

	private MIDlet midlet;
	private Board board;
	private GameState state;

	@Before
	public void start() throws Exception {
		midlet = LifeCycleTest.start(false);
		board = (Board)LifeCycleTest.current(midlet);
		// the host pauses the game, so that the clock is stopped and the test takes the steps
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		state = board.state;
	}

	@After
	public void end() throws Exception {
		// Chooses the board's first command, Exit, which ends the MIDlet after each test.
		LifeCycleTest.command(midlet, 0);
	}

	private void press(int gameAction) {
		board.keyPressed(board.getKeyCode(gameAction));
	}

	@Test
	public void aDealIsPlayedTrickByTrickAndTheNextIsDealt() {
		int round = Board.round;
		for (int trick = 0; trick < 13; trick++) {
			home();
			while (state.table.size() < 4) {
				if (state.turn() != 0) {
					board.step();
				} else {
					// Plays the tile under the cursor; if it is refused for its suit, RIGHT moves
					// on so the next loop tries the next tile.
					press(Canvas.FIRE);
					press(Canvas.RIGHT);
				}
			}
			int leader = state.leader;
			int[] tiles = new int[4];
			for (int i = 0; i < 4; i++) {
				tiles[i] = state.tileAt(i);
			}
			board.step();
			// After the last trick the new deal has reset the leader to 0, so the winner can't be
			// checked.
			if (trick < 12) {
				// the winner leads the next trick
				int best = tiles[(state.leader + 4 - leader) % 4];
				for (int i = 0; i < 4; i++) {
					assertTrue(tiles[i] / 100 != tiles[0] / 100 || tiles[i] <= best);
				}
				assertEquals(tiles[0] / 100, best / 100);
			}
		}
		assertEquals(round + 1, Board.round);
		assertEquals(0, state.turn());
		assertEquals("", Board.playedRanks[0] + Board.playedRanks[1] + Board.playedRanks[2] + Board.playedRanks[3]);
	}

	// Moves the cursor to the first tile.
	private void home() {
		// Thirteen presses reach index 0 from any cursor, since a hand holds at most 13 tiles.
		for (int i = 0; i < 13; i++) {
			press(Canvas.LEFT);
		}
	}

	// A hand for the tiles given highest first.
	static Vector hand(int[] tiles) {
		Vector hand = new Vector();
		for (int s = 0; s < 4; s++) {
			hand.addElement(new Vector());
		}
		for (int i = 0; i < tiles.length; i++) {
			((Vector)hand.elementAt(tiles[i] / 100 - 1)).addElement(new Integer(tiles[i]));
		}
		return hand;
	}

	// Player 3 has led the tile; the user is to play, with the cursor on the first tile.
	private void lead(int tile) {
		state.table.removeAllElements();
		state.table.addElement(new Integer(tile));
		state.leader = 3;
		home();
	}

	@Test
	public void anotherSuitIsRefusedOnlyWhileTheLedSuitIsHeld() {
		// With 305 led, 112 is refused while 302 is held; 302 is accepted and adds rank letter
		// RANKS[2] = '4' to the third suit. With 205 led, the user holds no tile of that suit, so
		// 112 is accepted.
		state.hands[0] = hand(new int[] {112, 302});
		lead(305);
		press(Canvas.FIRE);
		assertEquals(1, state.table.size());
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertEquals(302, state.tileAt(1));
		assertEquals("4", Board.playedRanks[2]);
		lead(205);
		press(Canvas.FIRE);
		assertEquals(112, state.tileAt(1));
	}

	@Test
	public void theClockStepsOnceAPaceHasPassed() {
		// The user leads the first trick, so a computer player is next to play.
		press(Canvas.FIRE);
		TimingClock clock = new TimingClock(board);
		// A lastTick of now is within the pace and gives no step; moving it back 700 ms meets the
		// pace.
		TimingClock.lastTick = System.currentTimeMillis();
		clock.run();
		assertEquals(1, state.table.size());
		TimingClock.lastTick -= 700;
		clock.run();
		assertEquals(2, state.table.size());
	}
}
