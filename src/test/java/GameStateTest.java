/*
 * Checks GameState on its own: a deal gives each player thirteen distinct tiles, grouped by suit
 * with the highest first, and winner ignores a higher tile of another suit.
 */
import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

public class GameStateTest {

	@Test
	public void aDealGivesEachPlayerThirteenTilesBySuitHighestFirst() {
		GameState state = new GameState();
		state.deal();
		// Indexed by tile value, and suit times 100 plus rank stays below 500.
		boolean[] seen = new boolean[500];
		for (int p = 0; p < 4; p++) {
			int count = 0;
			for (int s = 0; s < 4; s++) {
				Vector pool = (Vector)state.hands[p].elementAt(s);
				for (int k = 0; k < pool.size(); k++) {
					int tile = (int)pool.elementAt(k);
					assertEquals(s + 1, tile / 100);
					assertTrue(tile % 100 < 13 && !seen[tile]);
					assertTrue(k == 0 || tile < (int)pool.elementAt(k - 1));
					seen[tile] = true;
					count++;
				}
			}
			assertEquals(13, count);
		}
	}

	@Test
	public void onlyTheLedSuitTakesTheTrick() {
		GameState state = new GameState();
		state.leader = 2;
		int[] tiles = {305, 412, 303, 310};
		for (int i = 0; i < 4; i++) {
			state.table.addElement(new Integer(tiles[i]));
		}
		// Player 2 led 305, so 310 at index 3 is the best tile of the led suit, and (2 + 3) % 4 =
		// 1.
		assertEquals(1, state.winner());
	}
}
