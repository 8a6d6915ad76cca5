/*
 * Checks TileSelector's choices against set tables and hands. Before each test it resets Board's
 * static round and played ranks, which are shared with other tests.
 */
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TileSelectorTest {

	private final GameState state = new GameState();
	private final TileSelector selector = new TileSelector(state);

	@Before
	public void newDeal() {
		Board.round = 1;
		Board.playedRanks = new String[] {"", "", "", ""};
	}

	private void table(int[] tiles) {
		for (int i = 0; i < tiles.length; i++) {
			state.table.addElement(new Integer(tiles[i]));
		}
	}

	@Test
	public void followerBeatsTheHigherLedTileUntilRoundTen() {
		table(new int[] {305, 309});
		// With 305 then 309 on the table, in round 1 the follower plays 310 from 312, 310 and 307;
		// from round 10 it plays 307.
		assertEquals(310, selector.pickTile(GameTest.hand(new int[] {312, 310, 307})));
		Board.round = 10;
		assertEquals(307, selector.pickTile(GameTest.hand(new int[] {312, 310, 307})));
	}

	@Test
	public void laterLeaderPlaysATileThatNoLowerTileCanUndercut() {
		Board.round = 10;
		Board.playedRanks[0] = "234";
		// 5 (rank 3) is its own, so no other player can hold a tile of clubs below 6
		assertEquals(104, selector.pickTile(GameTest.hand(new int[] {104, 103, 412, 411, 410, 409})));
	}
}
