/*
 * Drives the plugin end to end through StandInServer: each test feeds action lines such as place,
 * write, open and break as standard input and compares all printed output. That output holds
 * player messages, the sign lines left after writing, and whether an open or break went through.
 * The before and after hooks stash and restore any Language.yml so every test starts without one.
 * The tests cover the language file written on start, protection by a [save] sign placed beside or
 * diagonal to a chest, and German or unknown languages.
 */
package de.TelviLin.ChestSave;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChestSaveTest
{
	private static final File LANGUAGE = new File("plugins/ChestSave/Language.yml");
	/**
	 * Alice puts a chest at 0 64 0 and a wall sign one step along x, then writes [save] on the
	 * sign.
	 */
	private static final String PROTECTED = "place CHEST 0 64 0\nplace WALL_SIGN 1 64 0\nwrite Alice 1 64 0 [save]\n";
	/**
	 * Printed for PROTECTED: Alice is told the chest is protected, and the sign is rewritten with
	 * her name on its second line.
	 */
	private static final String SAVED = "to Alice: §8[§6§lSave§8] §a§lThis object is save now\nsign: §a§l[Save]|Alice||\n";
	private static final String NOT_OPENED = "to Bob: §8[§6§lSave§8] §cYou are not allowed to interact with this object\ndenied\n";
	private static final String NOT_BROKEN = "to Bob: §8[§6§lSave§8] §cYou are not allowed to break this object\nkept\n";
	/**
	 * Language.yml as found before the test, or null if it did not exist.
	 */
	private byte[] language;

	@Before
	public void startWithoutLanguage() throws Exception
	{
		language = LANGUAGE.exists() ? Files.readAllBytes(LANGUAGE.toPath()) : null;
		LANGUAGE.delete();
	}

	@After
	public void putLanguageBack() throws Exception
	{
		LANGUAGE.delete();
		if (language != null)
		{
			Files.write(LANGUAGE.toPath(), language);
		}
	}

	/**
	 * Feeds the actions as the server's input until it ends and returns everything it printed;
	 * System.out is put back even if the server throws.
	 */
	private static String serve(String actions) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(actions.getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			StandInServer.main(null);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private static void writeLanguage(String language) throws Exception
	{
		Files.write(LANGUAGE.toPath(), ("Language: " + language + "\n").getBytes(UTF_8));
	}

	private static String language() throws Exception
	{
		return new String(Files.readAllBytes(LANGUAGE.toPath()), UTF_8);
	}

	@Test
	public void startWritesEnglishLanguageFile() throws Exception
	{
		assertEquals("", serve(""));
		assertEquals("Language: English\n", language());
	}

	@Test
	public void saveSignProtectsChest() throws Exception
	{
		assertEquals(SAVED + "sign: [save]|||\n", serve(PROTECTED + "place WALL_SIGN 0 64 1\nwrite Bob 0 64 1 [save]\n"));
	}

	@Test
	public void onlyOwnerOpensProtectedChest() throws Exception
	{
		// Bob is refused both the protected chest and a chest placed beside it at -1 64 0.
		assertEquals(SAVED + NOT_OPENED + NOT_OPENED + "opened\n", serve(PROTECTED + "open Bob 0 64 0\nplace CHEST -1 64 0\nopen Bob -1 64 0\nopen Alice 0 64 0\n"));
	}

	@Test
	public void onlyOwnerBreaksProtectedChestAndSign() throws Exception
	{
		assertEquals(SAVED + NOT_BROKEN + NOT_BROKEN + NOT_BROKEN + "broken\nbroken\n",
				serve(PROTECTED + "place CHEST -1 64 0\nbreak Bob -1 64 0\nbreak Bob 0 64 0\nbreak Bob 1 64 0\nbreak Alice 1 64 0\nbreak Alice 0 64 0\n"));
	}

	@Test
	public void deutschGivesGermanMessages() throws Exception
	{
		writeLanguage("Deutsch");
		assertEquals("to Alice: §8[§6§lSave§8] §a§lDieses Objekt ist jetzt sicher\nsign: §a§l[Save]|Alice||\n", serve(PROTECTED));
		assertEquals("Language: Deutsch\n", language());
	}

	@Test
	public void unknownLanguageIsWrittenBackAsEnglish() throws Exception
	{
		writeLanguage("Klingon");
		assertEquals(SAVED, serve(PROTECTED));
		assertEquals("Language: English\n", language());
	}

	@Test
	public void signsThatProtectNothingLeaveChestOpen() throws Exception
	{
		// A sign without [save], a standing sign and a distant wall sign protect nothing.
		assertEquals("sign: hello|||\nsign: [save]|||\nsign: [save]|||\nopened\nbroken\n",
				serve("place CHEST 0 64 0\nplace WALL_SIGN 1 64 0\nwrite Alice 1 64 0 hello\n"
						+ "place SIGN_POST 0 64 1\nwrite Alice 0 64 1 [save]\n"
						+ "place WALL_SIGN 5 64 5\nwrite Alice 5 64 5 [save]\nopen Bob 0 64 0\nbreak Bob 0 64 0\n"));
	}

	@Test
	public void diagonalSignInAnyCaseProtectsEnderChest() throws Exception
	{
		assertEquals(SAVED + NOT_OPENED, serve("place ENDER_CHEST 0 64 0\nplace WALL_SIGN 1 64 1\nwrite Alice 1 64 1 [SAVE]\nopen Bob 0 64 0\n"));
	}
}
