/*
 * Picks one tile from the hand in suits, removes it from its suit Vector and returns it. The
 * choice branches on getMode() and on Board.round. Modes 1 to 3 size up the tiles from
 * tileAt(0..mode-1) and then try to beat or undercut them. Mode 0 chooses a tile to lead.
 * Board.playedRanks[s] is read as a per-suit string, using its length as a count of played tiles
 * and searching it for 'A', 'K' and 'Q'. Every branch for modes 0 to 3 changes the caller's
 * Vectors.
 */
import java.util.Vector;

public final class TileSelector extends TileSelectorBase
{
    public TileSelector(GameState gameState) {
        super(gameState);
    }

    // Tiles are encoded as suit * 100 + rank; suits holds one Vector of tiles per suit.
    public final int pickTile(Vector suits) {
        // Modes 1 and 2 share one path. Only mode 2 reads a second tile through tileAt(1).
        if (this.getMode() == 2 || this.getMode() == 1) {
            // toBeat is the tile to beat. In mode 2 it is the higher of the first two tiles when both
            // share a suit.
            int toBeat = this.tileAt(0);
            if (this.getMode() == 2) {
                int second = this.tileAt(1);
                // Dividing by 100 compares suits. Example: toBeat 305 and second 311 share suit 3,
                // so toBeat becomes 311, while a second of 411 leaves it at 305.
                if (toBeat < second && second / 100 == toBeat / 100) {
                    toBeat = second;
                }
            }
            // Suit s is stored at index s - 1, so toBeat 311 selects suits.elementAt(2).
            Vector pool = (Vector)suits.elementAt(toBeat / 100 - 1);
            // In later rounds a held tile of the suit is given up from the end of the pool, with
            // no attempt to beat it.
            if (Board.round > 9) {
                if (pool.size() == 0) {
                    // shortest non-empty suit, counting the tiles already played in it
                    int minlen = 100;
                    // minlen starts at 100, so any non-empty suit can qualify, and the strict <
                    // keeps the earlier suit on a tie. Example: 2 held plus 5 played (7) wins over
                    // 3 held plus 6 played (9).
                    int minsuit = -1;
                    for (int ts = 0; ts < suits.size(); ++ts) {
                        Vector pool2 = (Vector)suits.elementAt(ts);
                        if (pool2.size() != 0 && pool2.size() + Board.playedRanks[ts].length() < minlen) {
                            minlen = pool2.size() + Board.playedRanks[ts].length();
                            minsuit = ts;
                        }
                    }
                    Vector pool2 = (Vector)suits.elementAt(minsuit);
                    // From the chosen suit the front tile is given up, not the back one.
                    final int value = (int)pool2.elementAt(0);
                    pool2.removeElementAt(0);
                    return value;
                }
                // This path runs only when round is above 9. At round 9 the play still goes
                // through the beating scan below.
                final int value = (int)pool.elementAt(pool.size() - 1);
                pool.removeElementAt(pool.size() - 1);
                return value;
            }
            if (pool.size() == 0) {
                // Same fallback as the later-round one, but it counts only the tiles held, not the
                // ones played.
                int minlen = 100;
                int minsuit = -1;
                for (int ts = 0; ts < suits.size(); ++ts) {
                    Vector pool2 = (Vector)suits.elementAt(ts);
                    if (pool2.size() < minlen && pool2.size() != 0) {
                        minlen = pool2.size();
                        minsuit = ts;
                    }
                }
                Vector pool2 = (Vector)suits.elementAt(minsuit);
                final int value = (int)pool2.elementAt(0);
                pool2.removeElementAt(0);
                return value;
            }
            // Scans from the last element and takes the first tile ranked above toBeat. If none beats
            // it, the last tile is given up.
            for (int m = 0; m < pool.size(); ++m) {
                int tile = (int)pool.elementAt(pool.size() - 1 - m);
                // pool holds only toBeat's suit, so comparing whole encoded values compares ranks.
                if (tile > toBeat) {
                    pool.removeElementAt(pool.size() - 1 - m);
                    return tile;
                }
            }
            final int value = (int)pool.elementAt(pool.size() - 1);
            pool.removeElementAt(pool.size() - 1);
            return value;
        }
        else if (this.getMode() == 3) {
            int toBeat = this.tileAt(0);
            int second = this.tileAt(1);
            int third = this.tileAt(2);
            // toBeat starts at the first tile and is raised to the second, then the third, each time
            // the next one is higher and in the same suit.
            if (toBeat < second && toBeat / 100 == second / 100) {
                toBeat = second;
            }
            // Example: 305, 309 and 311 raise toBeat to 311. With a second tile of 409 it stays at
            // 305 after the second check and then rises to 311.
            if (toBeat < third && toBeat / 100 == third / 100) {
                toBeat = third;
            }
            Vector pool = (Vector)suits.elementAt(toBeat / 100 - 1);
            if (Board.round > 9) {
                if (pool.size() == 0) {
                    int highSuit = -1;
                    int best = -1;
                    int minlen = 100;
                    int minsuit = -1;
                    for (int ts = 0; ts < suits.size(); ++ts) {
                        Vector pool2 = (Vector)suits.elementAt(ts);
                        int tile = -1;
                        // An empty suit leaves tile at -1, and -1 % 100 is -1, so that suit can
                        // never pass the > 10 test below.
                        if (pool2.size() > 0) {
                            tile = (int)pool2.elementAt(0);
                        }
                        // The score is 13 minus held minus played tiles. Example: front tile 412
                        // with 3 held and 4 played scores 6. best starts at -1, so the first suit
                        // that qualifies is taken, and on a tie the earlier suit stays.
                        if (tile % 100 > 10 && best < 13 - (pool2.size() + Board.playedRanks[ts].length())) {
                            highSuit = ts;
                            best = 13 - (pool2.size() + Board.playedRanks[ts].length());
                        }
                        if (pool2.size() < minlen && pool2.size() != 0) {
                            minlen = pool2.size();
                            minsuit = ts;
                        }
                    }
                    Vector pool2;
                    // A suit with a front tile ranked above 10 wins over the shortest suit.
                    if (highSuit != -1) {
                        pool2 = (Vector)suits.elementAt(highSuit);
                        final int value = (int)pool2.elementAt(0);
                        pool2.removeElementAt(0);
                        return value;
                    }
                    pool2 = (Vector)suits.elementAt(minsuit);
                    final int value = (int)pool2.elementAt(0);
                    pool2.removeElementAt(0);
                    return value;
                }
                // Takes the first tile, from the front, that ranks below toBeat. If none does, the
                // front tile goes.
                for (int k = 0; k < pool.size(); ++k) {
                    int tile = (int)pool.elementAt(k);
                    // Because the pool shares toBeat's suit, this is a comparison of ranks.
                    if (tile < toBeat) {
                        pool.removeElementAt(k);
                        return tile;
                    }
                }
                final int value = (int)pool.elementAt(0);
                pool.removeElementAt(0);
                return value;
            }
            // This duplicates the void-suit choice of the later-round branch.
            if (pool.size() == 0) {
                int highSuit = -1;
                int best = -1;
                int minlen = 100;
                int minsuit = -1;
                for (int ts = 0; ts < suits.size(); ++ts) {
                    Vector pool2 = (Vector)suits.elementAt(ts);
                    int tile = -1;
                    if (pool2.size() > 0) {
                        tile = (int)pool2.elementAt(0);
                    }
                    if (tile % 100 > 10 && best < 13 - (pool2.size() + Board.playedRanks[ts].length())) {
                        highSuit = ts;
                        best = 13 - (pool2.size() + Board.playedRanks[ts].length());
                    }
                    if (pool2.size() < minlen && pool2.size() != 0) {
                        minlen = pool2.size();
                        minsuit = ts;
                    }
                }
                Vector pool2;
                if (highSuit != -1) {
                    pool2 = (Vector)suits.elementAt(highSuit);
                    final int value = (int)pool2.elementAt(0);
                    pool2.removeElementAt(0);
                    return value;
                }
                pool2 = (Vector)suits.elementAt(minsuit);
                final int value = (int)pool2.elementAt(0);
                pool2.removeElementAt(0);
                return value;
            }
            // Scans from the back for the first tile above toBeat, as in modes 1 and 2.
            for (int k = pool.size() - 1; k > -1; --k) {
                int tile = (int)pool.elementAt(k);
                if (tile > toBeat) {
                    pool.removeElementAt(k);
                    return tile;
                }
            }
            final int value = (int)pool.elementAt(pool.size() - 1);
            pool.removeElementAt(pool.size() - 1);
            return value;
        }
        else if (this.getMode() == 0) {
            // Round 9 counts as late here but as early in modes 1 to 3, whose test is > 9.
            if (Board.round < 9) {
                int maxPlayed = -1;
                int playedSuit = -1;
                int maxScore = -1;
                int scoreSuit = -1;
                int maxlen = -1;
                int maxsuit = -1;
                // Leads return from inside this loop, so a lower-indexed suit that qualifies wins
                // before later suits are looked at.
                for (int w = 0; w < suits.size(); ++w) {
                    Vector pool2 = (Vector)suits.elementAt(w);
                    int tile = -1;
                    if (pool2.size() > 0) {
                        tile = (int)pool2.elementAt(0);
                    }
                    if (tile != -1) {
                        if (tile % 100 > 7 && maxScore > tile % 100 + 13 - pool2.size() - Board.playedRanks[w].length()) {
                            maxScore = tile % 100 + 13 - pool2.size() - Board.playedRanks[w].length();
                            scoreSuit = w;
                        }
                        // lead the top tile, or one whose higher tiles are all played
                        if (tile % 100 == 12 || (tile % 100 == 11 && Board.playedRanks[tile / 100 - 1].indexOf('A') > -1) || (tile % 100 == 10 && Board.playedRanks[tile / 100 - 1].indexOf('A') > -1 && Board.playedRanks[tile / 100 - 1].indexOf('K') > -1) || (tile % 100 == 9 && Board.playedRanks[tile / 100 - 1].indexOf('A') > -1 && Board.playedRanks[tile / 100 - 1].indexOf('K') > -1 && Board.playedRanks[tile / 100 - 1].indexOf('Q') > -1)) {
                            pool2.removeElementAt(0);
                            return tile;
                        }
                        // With a front rank of 11 and more than 2 tiles held, the tile at index 1
                        // is played instead.
                        if (tile % 100 == 11 && pool2.size() > 2) {
                            tile = (int)pool2.elementAt(1);
                            pool2.removeElementAt(1);
                            return tile;
                        }
                    }
                    // playedSuit is the suit with the most played ranks among those holding more than 3
                    // tiles. On a tie the earlier suit is kept.
                    if (maxPlayed < Board.playedRanks[w].length() && pool2.size() > 3) {
                        maxPlayed = Board.playedRanks[w].length();
                        playedSuit = w;
                    }
                    // The strict > keeps the earlier suit when held counts tie. This is used only
                    // by the fallback just below.
                    if (pool2.size() > maxlen) {
                        maxlen = pool2.size();
                        maxsuit = w;
                    }
                }
                Vector pool2;
                // The longest suit is led only when neither playedSuit nor scoreSuit was set.
                if (playedSuit == -1 && scoreSuit == -1) {
                    pool2 = (Vector)suits.elementAt(maxsuit);
                    final int value = (int)pool2.elementAt(0);
                    pool2.removeElementAt(0);
                    return value;
                }
                pool2 = (Vector)suits.elementAt(playedSuit);
                final int value = (int)pool2.elementAt(0);
                pool2.removeElementAt(0);
                return value;
            }
            else {
                // First pass: a single held tile that isCompleting accepts is played at once.
                // Otherwise the back tile is played if its rank is below 3 and held plus played
                // stays under 10.
                for (int v = 0; v < suits.size(); ++v) {
                    Vector pool2 = (Vector)suits.elementAt(v);
                    if (pool2.size() == 1) {
                        int tile = (int)pool2.elementAt(0);
                        if (this.isCompleting(tile)) {
                            pool2.removeElementAt(0);
                            return tile;
                        }
                    }
                    int tile;
                    // Example: back tile 202 with 2 held and 5 played gives 7 < 10 and rank 2 < 3,
                    // so 202 is played.
                    if (pool2.size() + Board.playedRanks[v].length() < 10 && pool2.size() != 0 && (tile = (int)pool2.elementAt(pool2.size() - 1)) % 100 < 3) {
                        pool2.removeElementAt(pool2.size() - 1);
                        return tile;
                    }
                }
                // Second pass: a tile accepted by isCompletingWith, checked against its suit's
                // key, is played at once. Otherwise the suit with the best score is remembered.
                int maxScore = -100;
                int scoreSuit = -1;
                for (int u = 0; u < suits.size(); ++u) {
                    Vector pool2 = (Vector)suits.elementAt(u);
                    // The key is worked out once per suit, before that suit's tiles are tried.
                    final String key = this.keyOf(pool2);
                    for (int t2 = 0; t2 < pool2.size(); ++t2) {
                        int tile = (int)pool2.elementAt(t2);
                        if (this.isCompletingWith(tile, key)) {
                            pool2.removeElementAt(t2);
                            return tile;
                        }
                    }
                    int tile;
                    // -(tile) % 100 is minus the rank. Example: back tile 203 with 2 held and 5
                    // played scores -3 + 13 - 7 = 3. maxScore starts at -100, so any non-empty
                    // suit is picked up.
                    if (pool2.size() != 0 && -(tile = (int)pool2.elementAt(pool2.size() - 1)) % 100 + 13 - (pool2.size() + Board.playedRanks[u].length()) > maxScore) {
                        maxScore = -tile % 100 + 13 - (pool2.size() + Board.playedRanks[u].length());
                        scoreSuit = u;
                    }
                }
                // If every suit is empty, scoreSuit stays -1 and elementAt throws.
                Vector pool2 = (Vector)suits.elementAt(scoreSuit);
                int tile = (int)pool2.elementAt(pool2.size() - 1);
                pool2.removeElementAt(pool2.size() - 1);
                return tile;
            }
        }
        // Any mode outside 0 to 3 returns 1 and leaves suits unchanged.
        return 1;
    }
}
