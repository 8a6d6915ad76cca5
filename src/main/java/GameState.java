import java.util.Random;
import java.util.Vector;

// The deal and the trick on the table. Player 0 is the user, 1 to 3 the computer players.
public class GameState {

	// One hand a player: four Vectors (index suit - 1) of tiles, highest rank first.
	final Vector[] hands = new Vector[4];
	// The tiles of this trick, in the order played.
	final Vector table = new Vector();
	// Who led this trick.
	int leader;

	private final Random random = new Random();

	// Shuffles the 52 tiles into four hands of 13; the user leads the first trick.
	void deal() {
		int[] tiles = new int[52];
		for (int i = 0; i < 52; i++) {
			tiles[i] = (i / 13 + 1) * 100 + i % 13;
		}
		for (int i = 51; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = tiles[i];
			tiles[i] = tiles[j];
			tiles[j] = t;
		}
		for (int p = 0; p < 4; p++) {
			hands[p] = new Vector();
			for (int s = 0; s < 4; s++) {
				hands[p].addElement(new Vector());
			}
		}
		for (int i = 0; i < 52; i++) {
			Vector pool = (Vector)hands[i / 13].elementAt(tiles[i] / 100 - 1);
			int k = 0;
			while (k < pool.size() && (int)pool.elementAt(k) > tiles[i]) {
				k++;
			}
			pool.insertElementAt(new Integer(tiles[i]), k);
		}
		table.removeAllElements();
		leader = 0;
	}

	int turn() {
		return (leader + table.size()) % 4;
	}

	int tileAt(int i) {
		return (int)table.elementAt(i);
	}

	// The player of the highest tile of the led suit.
	int winner() {
		int best = 0;
		for (int i = 1; i < table.size(); i++) {
			if (tileAt(i) / 100 == tileAt(0) / 100 && tileAt(i) > tileAt(best)) {
				best = i;
			}
		}
		return (leader + best) % 4;
	}
}
