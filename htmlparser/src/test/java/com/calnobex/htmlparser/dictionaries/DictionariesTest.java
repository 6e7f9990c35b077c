/*
 * Tests word-form generation and keyword measures. Dictionaries.generate expands a word into its
 * inflected forms in English, German and Russian. A hand-built Dictionary with flagged affix rules
 * checks how getWords reduces words. The remaining static methods measure prominence, quantity and
 * weight over a text already split into words. Each test builds its own input and shares no state.
 */
package com.calnobex.htmlparser.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class DictionariesTest {

    @Test
    public void generatesWordFormsFromTheAffixDictionaries() throws Exception {
        // The English and German cases check containment rather than equality, so any extra forms
        // the dictionaries produce don't fail them.
        assertTrue(Dictionaries.generate("tools").containsAll(Set.of("tool", "tools")));
        assertTrue(Dictionaries.generate("analyzing").containsAll(Set.of("analyze", "analyzed", "analyzes", "analyzing")));
        assertTrue(Dictionaries.generate("seiten").containsAll(Set.of("seite", "seiten")));
        assertTrue(Dictionaries.generate("größe").contains("größen"));
        // the Russian stem needs an affix, so it is no form of its own
        assertEquals(Set.of("страница", "страницы", "странице", "страницу", "страницей", "страницам", "страницами"),
                Dictionaries.generate("страницы"));
        // A word without affix forms yields a set holding only itself.
        assertEquals(Set.of("kiwi"), Dictionaries.generate("kiwi"));
    }

    @Test
    public void reducesPrefixedWordsAndKeepsFormsThatAreRootsToo() {
        Dictionary dictionary = new Dictionary(new HashMap<>(Map.of(
                "head", new char[]{'G'}, "heading", new char[]{'S'}, "write", new char[]{'U'})));
        // Each flag letter matches the flags given to the roots above. U is added with false and
        // the prefix 're', while G and S are added with true and suffixes.
        dictionary.addSource('G', true).addRule(true, "0", "ing", ".");
        dictionary.addSource('S', true).addRule(true, "0", "s", ".");
        dictionary.addSource('U', false).addRule(false, "0", "re", ".");
        // 'rewrite' reduces to the root 'write' through the U rule.
        assertEquals(Set.of("write"), dictionary.getWords("rewrite", true));
        // With true, 'head' yields 'heading', which is itself a root and comes from 'head' by the
        // G rule. With false, the same call yields nothing.
        assertEquals(Set.of("heading"), dictionary.getWords("head", true));
        assertEquals(Set.of(), dictionary.getWords("head", false));
    }

    @Test(timeout = 10000)
    public void measuresProminenceAndQuantityWithWordForms() {
        String[] text = {"seo", "tools", "help", "seo", "tool"};
        // matches at positions 1 and 4: (5 - (5 - 1) / 2) * 100 / 5
        assertEquals(60, Dictionaries.getLowercasedProminenceFast(text, List.of("seo", "tool")));
        // 'page' never occurs in the text, so prominence is 0.
        assertEquals(0, Dictionaries.getLowercasedProminenceWithoutForms(text, new String[]{"page"}));
        // Both 'tools' and 'tool' count as forms of 'tool', giving 2.
        assertEquals(2, Dictionaries.getQuantity(text, "tool"));
        // The sentence separator between 'seo' and 'tool' breaks the phrase, so no occurrence is
        // counted.
        assertEquals(0, Dictionaries.getQuantity(new String[]{"seo", "<<sentence-separator>>", "tool"}, List.of("seo", "tool"), new int[1]));
        // Expected 50 when the keyword matches one of the phrase's two words; an empty keyword
        // gives 0.
        assertEquals(50, Dictionaries.getWeight("seo tool", "tool"));
        assertEquals(0, Dictionaries.getWeight("seo tool", ""));
    }
}
