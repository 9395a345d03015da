/*
 * Unit tests of Operations, run without Android, for the table named in the constructor. They
 * cover BasicFilter, GetKeyWords, the didYouMean flag that a non-exact match sets, and Restricted
 * stems, which count only for a word that no keyword matched.
 */
package com.jalravo.electronicfacultyguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperationsTest {

	@Test
	public void theBasicFilterNormalisesLettersDropsTheWordLabAndSplits() {
		// Worked through: the extra spaces and the word "مخبر" are dropped, "أ" becomes "ا" and
		// "ة" becomes "ه".
		assertArrayEquals(new String[] { "امن", "الشبكه" },
				new Operations("labs").BasicFilter("  مخبر   أمن  الشبكة "));
	}

	@Test
	public void theExactPassTakesEveryStemThatAWordHolds() {
		Operations op = new Operations("labs");
		assertArrayEquals(new String[] { "شبك", "حاسوب" }, op.GetKeyWords("الشبكات الحاسوبية"));
		assertFalse(op.didYouMean);
	}

	@Test
	public void similarLettersMatchAndMakeItADidYouMean() {
		Operations op = new Operations("labs");
		assertArrayEquals(new String[] { "جافا" }, op.GetKeyWords("خافا"));
		assertTrue(op.didYouMean);
	}

	@Test
	public void lettersInOrderMatchWhenNothingElseDoes() {
		Operations op = new Operations("labs");
		// The stem's letters appear in order inside the word, with other letters between them.
		assertArrayEquals(new String[] { "برمج" }, op.GetKeyWords("برنامج"));
		assertTrue(op.didYouMean);
	}

	@Test
	public void restrictedStemsAreTriedOnlyForAWordThatNoKeywordMatched() {
		Operations op = new Operations("rooms");
		String restricted = op.Restricted[0];
		assertArrayEquals(new String[] { restricted }, op.GetKeyWords(restricted));
		// The word holds both "غرف" and the restricted stem. Because "غرف" matches as a keyword,
		// the restricted stem is not added.
		assertArrayEquals(new String[] { "غرف" }, op.GetKeyWords("غرف" + restricted));
		assertFalse(op.didYouMean);
	}

	@Test
	public void inputWithNoStemGivesNoKeywords() {
		Operations op = new Operations("doctors");
		assertEquals("", op.MatrixToString(op.GetKeyWords("xyz")));
	}
}
