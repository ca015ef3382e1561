package valdarel.ac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AcTest {

    /**
     * JUnit gives each test its own empty folder, so config.yml is absent until the first run in
     * that test writes it.
     */
    @TempDir
    File folder;

    // Starts the stand-in server on folder, types the lines (a Runnable runs in between) and stops it.
    private String run(Object... lines) throws Exception {
        Iterator<Object> it = List.of(lines).iterator();
        // readLine hands out the script's strings in order, first running any Runnable it reaches;
        // the null after the last string ends the server loop, which then disables the plug-in
        // just as a typed stop would.
        BufferedReader in = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (it.hasNext()) {
                    Object line = it.next();
                    if (line instanceof Runnable r) {
                        r.run();
                    } else {
                        return (String) line;
                    }
                }
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Server(folder, new PrintStream(out, true)).run(in);
        return out.toString();
    }

    private Path config() {
        return folder.toPath().resolve("plugins/Ac/config.yml");
    }

    private static String uuid(String name) {
        // Matches the offline-mode UUID that the stub OfflinePlayer derives from a name, so a test
        // can find a player's key in the saved config.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static void has(String out, String... lines) {
        for (String line : lines) {
            // Only whole lines count, so a line that merely contains the expected text does not
            // match.
            assertTrue(out.lines().anyMatch(line::equals), () -> "missing '" + line + "' in\n" + out);
        }
    }

    private static void hasNot(String out, String... lines) {
        for (String line : lines) {
            assertFalse(out.lines().anyMatch(line::equals), () -> "unexpected '" + line + "' in\n" + out);
        }
    }

    private static long count(String out, String line) {
        return out.lines().filter(line::equals).count();
    }

    /**
     * Returns a script step that swaps the lore of whatever item the player holds at that moment.
     */
    private static Runnable setLore(String player, String lore) {
        return () -> {
            ItemStack item = Bukkit.getPlayer(player).getInventory().getItemInMainHand();
            ItemMeta meta = item.getItemMeta();
            meta.setLore(List.of(lore));
            item.setItemMeta(meta);
        };
    }

    @Test
    void startAndStop() throws Exception {
        String out = run();
        has(out, "[Ac] Ac enabled.", "[Ac] Ac disabled.");
        // The first enable writes a default config that carries the lore format the phantom items
        // use.
        assertTrue(Files.readString(config()).contains("phantom_block_lore: 'Seeing: %s'"));
    }

    @Test
    void usageAndUnknownSubcommand() throws Exception {
        has(run("ac", "ac fly"), "Usage: /ac <vanish|unvanish|pblock>", "Unknown subcommand: fly");
    }

    @Test
    void vanishYourself() throws Exception {
        // The console's own ac vanish names nobody and so gets the player-only reply.
        String out = run("join Alex", "join Sam", "as Alex ac vanish", "ac vanish");
        has(out, "Sam can no longer see Alex", "[Alex] You are now vanished.", "Only a player can use this command.");
    }

    @Test
    void vanishNamedPlayer() throws Exception {
        // Sam is offline when vanished, so the vanish waits and hides Sam from Alex only once Sam
        // joins again.
        String out = run("join Alex", "join Sam", "quit Sam", "ac vanish Alex", "ac vanish Bob", "ac vanish Sam", "join Sam");
        has(out, "Alex is now vanished.", "Player not found: Bob", "Sam will be vanished when they join.", "Alex can no longer see Sam");
    }

    @Test
    void vanishWithException() throws Exception {
        String out = run("join Alex", "join Sam", "join Kim", "ac vanish Alex -p Sam", "ac vanish Alex +p Sam");
        has(out, "Alex is now vanished from everyone except Sam.", "Kim can no longer see Alex",
                "Alex is now vanished from Sam only.", "Sam can no longer see Alex", "Kim can see Alex again");
        // With -p Sam, Sam keeps sight of Alex; only the later +p Sam switch hides Alex from Sam
        // and shows Alex to Kim again.
        assertTrue(out.indexOf("Sam can no longer see Alex") > out.indexOf("Alex is now vanished from everyone except Sam."));
    }

    @Test
    void unvanish() throws Exception {
        String out = run("join Alex", "join Sam", "as Alex ac vanish", "as Alex ac unvanish", "ac vanish Alex",
                "ac unvanish Alex", "ac vanish Alex", "quit Alex", "ac unvanish Alex", "join Alex");
        has(out, "[Alex] You are visible again.", "Alex is visible again.", "Alex will be visible when they join.");
        // Sam regains sight three times: after Alex's own unvanish, after the console unvanishes
        // Alex while online, and when the pending unvanish applies as Alex rejoins.
        assertEquals(3, count(out, "Sam can see Alex again"));
    }

    @Test
    void joinAndQuit() throws Exception {
        String out = run("join Alex", "join Sam", "ac vanish Alex", "ac vanish Sam", "quit Sam", "ac unvanish Sam",
                "join Sam", "quit Alex", "join Alex", "join Kim");
        has(out, "Alex can see Sam again", "Kim can no longer see Alex");
        // Alex stays vanished through the quit and rejoin, so neither the leave nor the second
        // join is announced and Sam never sees Alex again, while Sam's second join is announced
        // because the offline unvanish took effect first.
        hasNot(out, "Alex left the game", "Sam can see Alex again");
        assertEquals(1, count(out, "Alex joined the game"));
        assertEquals(2, count(out, "Sam joined the game"));
    }

    @Test
    void laterJoinersSeeByMode() throws Exception {
        // Sam and Kim join and quit first, so they have played before yet are offline while Alex
        // and Bea are vanished; their later joins show how each mode treats a newcomer.
        String out = run("join Sam", "quit Sam", "join Kim", "quit Kim", "join Alex", "join Bea",
                "ac vanish Alex -p Sam", "ac vanish Bea +p Sam", "join Sam", "join Kim");
        has(out, "Kim can no longer see Alex", "Sam can no longer see Bea");
        hasNot(out, "Sam can no longer see Alex", "Kim can no longer see Bea");
    }

    @Test
    void vanishSurvivesRestart() throws Exception {
        run("join Sam", "join Alex", "ac vanish Alex -p Sam", "join Bea", "ac vanish Bea", "ac unvanish Bea");
        String saved = Files.readString(config());
        // Alex's settings are saved in block style under the UUID, while unvanishing Bea removes
        // her entry altogether.
        assertTrue(saved.contains(uuid("Alex") + ":\n    mode: EXCEPT\n    exceptions:\n    - " + uuid("Sam")), saved);
        assertFalse(saved.contains(uuid("Bea")), saved);
        String out = run("join Sam", "join Kim", "join Alex");
        has(out, "Kim can no longer see Alex");
        // The second run reads the file back: Alex comes back silently, hidden from Kim but not
        // from Sam.
        hasNot(out, "Sam can no longer see Alex", "Alex joined the game");
    }

    @Test
    void vanishArgumentErrors() throws Exception {
        String out = run("join Alex", "join Sam", "ac vanish Alex -x Sam", "ac vanish Alex -p", "ac vanish Alex -p Sam Kim",
                "ac vanish Alex -p Bob");
        has(out, "Invalid parameter: -x (use -p or +p)", "Player not found: Bob");
        // Both a missing name after -p and an extra name after it give the usage line.
        assertEquals(2, count(out, "Usage: /ac vanish [player] [-p|+p <player>]"));
        hasNot(out, "Sam can no longer see Alex");
    }

    @Test
    void getPhantomBlock() throws Exception {
        String out = run("join Alex", "join Sam", "as Alex ac pblock stone Sam");
        has(out, "[Alex] You received a phantom STONE block seen by Alex and Sam.");
        // Bukkit still points at this test's last Server after run returns, and stop fires no
        // quit, so Alex is still found with the item.
        ItemStack item = Bukkit.getPlayer("Alex").getInventory().getItemInMainHand();
        assertEquals(Material.STONE, item.getType());
        assertEquals("Phantom Block", item.getItemMeta().getDisplayName());
        assertEquals(List.of("Seeing: Alex, Sam"), item.getItemMeta().getLore());
    }

    @Test
    void phantomBlockErrors() throws Exception {
        String out = run("join Alex", "join Sam", "ac pblock stone Sam", "as Alex ac pblock stone", "as Alex ac pblock lava Sam",
                "as Alex ac pblock stone Bob", "as Alex ac pblock stone Alex");
        has(out, "Only a player can use this command.", "[Alex] Usage: /ac pblock <block> <player>", "[Alex] Invalid block: LAVA",
                "[Alex] Player not found: Bob", "[Alex] You cannot target yourself for a phantom block.");
        // None of the failures hands out an item, and the stub inventory returns null when nothing
        // was received.
        assertNull(Bukkit.getPlayer("Alex").getInventory().getItemInMainHand());
    }

    @Test
    void placePhantomBlock() throws Exception {
        run();
        // The first empty run only creates the default config, so debug can be switched on before
        // the plug-in reads it in the second run.
        Files.writeString(config(), Files.readString(config()).replace("debug: false", "debug: true"));
        String out = run("join Alex", "join Sam", "join Kim", "as Alex ac pblock stone Sam", "place Alex 10 64 10",
                "give Alex dirt", "place Alex 1 2 3");
        // The phantom placement is cancelled yet sent to Alex and Sam; after give, dirt is the
        // held item and is placed normally.
        has(out, "Alex sees STONE at 10 64 10", "Sam sees STONE at 10 64 10", "Alex could not place STONE at 10 64 10",
                "Alex placed DIRT at 1 2 3", "[Ac] Phantom block placed at 10 64 10 by Alex for viewers: [Alex, Sam]");
        hasNot(out, "Kim sees STONE at 10 64 10");
    }

    @Test
    void malformedPhantomItemIsCancelledAndNotStored() throws Exception {
        // Each setLore step alters the phantom item's lore before the next place, so both
        // placements fail, and the later move onto 1 1 1 sends no block because nothing was
        // stored.
        String out = run("join Alex", "join Sam", "as Alex ac pblock stone Sam", setLore("Alex", "Seen by: Alex, Sam"),
                "place Alex 1 1 1", setLore("Alex", "Seeing: Alex"), "place Alex 2 2 2", "move Alex 1 1 1");
        has(out, "Alex could not place STONE at 1 1 1", "Alex could not place STONE at 2 2 2");
        assertFalse(out.contains(" sees "), out);
    }

    @Test
    void phantomBlocksFollowMovement() throws Exception {
        // The last two moves put Sam 64 and 63 blocks from the block along x, a squared distance
        // of 4096 and 3969; Kim is no viewer and is never sent it.
        String out = run("join Alex", "join Sam", "join Kim", "as Alex ac pblock stone Sam", "place Alex 10 64 10",
                "move Sam 20 64 20", "move Kim 20 64 20", "move Sam 74 64 10", "move Sam 73 64 10");
        assertEquals(3, count(out, "Sam sees STONE at 10 64 10"));
        hasNot(out, "Kim sees STONE at 10 64 10");
    }

    @Test
    void tabCompletion() throws Exception {
        // Server splits on single spaces keeping empty parts, so the trailing space after unvanish
        // gives an empty last argument and every online name is offered.
        String out = run("join Alex", "join Sam", "tab Alex ac v", "tab Alex ac unvanish ", "tab Alex ac pblock g",
                "tab Alex ac pblock stone S");
        has(out, "[vanish]", "[Alex, Sam]", "[GRASS_BLOCK]", "[Sam]");
    }
}
