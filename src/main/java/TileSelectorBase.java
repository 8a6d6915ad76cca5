import java.util.Vector;

// What a computer player sees of the trick and of the tiles played, for TileSelector.
public class TileSelectorBase {

	private final GameState gameState;

	public TileSelectorBase(GameState gameState) {
		this.gameState = gameState;
	}

	// How many tiles lie on the table in this trick: 0 when the player leads.
	public final int getMode() {
		return gameState.table.size();
	}

	public final int tileAt(int i) {
		return gameState.tileAt(i);
	}

	public final String keyOf(Vector pool) {
		StringBuffer key = new StringBuffer();
		for (int i = 0; i < pool.size(); i++) {
			key.append(Board.RANKS.charAt((int)pool.elementAt(i) % 100));
		}
		return key.toString();
	}

	// True when every lower rank of the tile's suit has been played or is in key.
	public final boolean isCompletingWith(int tile, String key) {
		String played = Board.playedRanks[tile / 100 - 1];
		for (int r = 0; r < tile % 100; r++) {
			char c = Board.RANKS.charAt(r);
			if (played.indexOf(c) < 0 && key.indexOf(c) < 0) {
				return false;
			}
		}
		return true;
	}

	public final boolean isCompleting(int tile) {
		return isCompletingWith(tile, "");
	}
}
