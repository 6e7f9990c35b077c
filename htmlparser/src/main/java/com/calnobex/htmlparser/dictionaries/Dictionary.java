/*
 * Looks up word forms from affix rules: each dictionary word maps to flag characters, and each
 * flag selects a rule source whose prefix or suffix rules turn the word into derived forms.
 * getWords first generates forms from the word's own flags. When that yields nothing, it runs the
 * rules backwards to find candidate base words and generates from those. Sources are registered
 * with addSource and filled with addRule, and every rule shares one regex cache with the
 * dictionary, so sources and flags must be set up before lookups give full results.
 */
package com.calnobex.htmlparser.dictionaries;

import com.calnobex.commons.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public class Dictionary {
    /**
     * Maps each dictionary word to its flag characters; a flag names a key in sources.
     */
    private Map<String, char[]> words;
    private Map<Character, RuleSource> sources;

    static class CharacterRuleSource implements RuleSource {

        private final char name;
        private final boolean suffix;
        private final List<Rule> rules;
        /**
         * Regex cache shared with the owning Dictionary and its rules; as a WeakHashMap it may
         * drop an entry once the key string is no longer referenced elsewhere, and computeIfAbsent
         * then compiles it again.
         */
        private WeakHashMap<String, Pattern> patterns;

        private CharacterRuleSource(char name, boolean suffix, WeakHashMap<String, Pattern> patterns) {

            this.suffix = suffix;
            this.name = name;
            this.patterns = patterns;
            this.rules = new ArrayList<>();
        }

        public char getName() {
            return name;
        }

        public boolean isSuffix() {
            return suffix;
        }

        /**
         * Applies every rule of this source to the word; rules whose condition fails return null
         * and are skipped, and the HashSet collapses forms produced by more than one rule.
         */
        @Override
        public Collection<String> generateWords(String word) {
            Collection<String> result = new HashSet<>();
            for (Rule rule : rules) {
                String newWord = rule.generateWord(word);
                if (newWord != null) result.add(newWord);
            }
            return result;
        }

        public List<Rule> getRules() {
            return rules;
        }

        /**
         * The rule kind follows the isSuffix argument, while applyRules reads the source's own
         * suffix flag instead.
         */
        public void addRule(boolean isSuffix, String removal, String addition, String condition) {
            Rule rule = isSuffix ? new SuffixRule(removal, addition, condition, patterns) : new PrefixRule(removal, addition, condition, patterns);
            rules.add(rule);
        }


        private static class SuffixRule extends Rule {

            private final WeakHashMap<String, Pattern> patterns;

            private SuffixRule(String removal, String addition, String condition, WeakHashMap<String, Pattern> patterns) {
                super(removal, addition, condition);
                this.patterns = patterns;
            }

            public String generateWord(String word) {
                // The condition must match at the very end of the word. Example: removal "y",
                // addition "ies", condition "[^aeiou]y" turns "city" into "cit" + "ies" =
                // "cities", while "day" fails the condition and yields null.
                Pattern pattern = patterns.computeIfAbsent(getCondition() + '$', Pattern::compile);
                if (pattern.matcher(word).find()) {
                    if (!StringUtil.isEmpty(removal)) {
                        // Cuts as many characters from the end as removal has; which characters
                        // they are is left to the condition.
                        word = word.substring(0, word.length() - removal.length());
                    }
                    return word + addition;
                } else {
                    return null;
                }
            }
        }

        private static class PrefixRule extends Rule {

            private final WeakHashMap<String, Pattern> patterns;

            private PrefixRule(String removal, String addition, String condition, WeakHashMap<String, Pattern> patterns) {
                super(removal, addition, condition);
                this.patterns = patterns;
            }

            public String generateWord(String word) {
                // Mirror of SuffixRule: the condition is anchored at the start, removal's length
                // is cut from the front and addition is prepended.
                Pattern pattern = patterns.computeIfAbsent('^' + getCondition(), Pattern::compile);
                if (pattern.matcher(word).find()) {
                    if (!StringUtil.isEmpty(removal)) {
                        word = word.substring(removal.length(), word.length());
                    }
                    return addition + word;
                } else {
                    return null;
                }
            }
        }

    }

    private abstract static class Rule implements Comparable<Rule> {

        final String removal;
        final String addition;
        private final String condition;

        private Rule(String removal, String addition, String condition) {
            this.condition = condition;
            // A removal of "0" means nothing is stripped; it becomes the empty string so both rule
            // kinds skip the cut. A null removal throws here.
            this.removal = removal.equals("0") ? "" : removal;
            this.addition = addition;
        }

        protected String getCondition() {
            return condition;
        }

        @Override
        public int compareTo(Rule rule) {
            // Orders rules by the length of their addition, shorter first.
            return addition.length() - rule.addition.length();
        }

        public abstract String generateWord(String word);
    }


    interface RuleSource {
        Collection<String> generateWords(String word);

        List<Rule> getRules();

        boolean isSuffix();
    }

    Dictionary(Map<String, char[]> words) {
        this.words = words;
        sources = new HashMap<>();
    }

    /**
     * Example: if "cities" has no flags of its own, lookupWords finds nothing, applyRules may
     * yield "city", and the result holds the forms generated from "city" minus "cities", plus
     * "city" itself unless one of its flags was recorded with addFlag.
     */
    Set<String> getWords(String word, boolean addExtendedWords) {
        Set<String> result = lookupWords(word, addExtendedWords);

        if (result.size() == 0) {
            Set<String> derivativeWords = applyRules(word);
            Set<String> total = new HashSet<>();
            for (String derivativeWord : derivativeWords) {
                Set<String> resultDerivative = lookupWords(derivativeWord, addExtendedWords);
                // The queried word can reappear among the forms of its base and is removed so it
                // is not returned as its own relative.
                resultDerivative.remove(word);
                if (!hasRecordedFlag(derivativeWord)) {
                    resultDerivative.add(derivativeWord);
                }
                total.addAll(resultDerivative);
            }
            result = total;
        }
        return result;
    }

    private Set<String> lookupWords(String word, boolean addExtendedWords) {
        Set<String> baseWords = lookupWords(word);
        // With addExtendedWords false, generated forms that have flags of their own producing
        // further forms are dropped.
        if (!addExtendedWords) {
            Set<String> extendedWords = new HashSet<>();
            for (String baseWord : baseWords) {
                if (!lookupWords(baseWord).isEmpty()) {
                    extendedWords.add(baseWord);
                }
            }

            for (String extendedWord : extendedWords) {
                baseWords.remove(extendedWord);
            }
        }
        return baseWords;
    }

    /**
     * Runs each rule backwards: where the word starts or ends with the rule's addition, that
     * addition is replaced by the removal, and the result is kept only if it matches the anchored
     * condition. With the suffix rule above, "cities" ends with "ies", becomes "city", and "city"
     * matches "[^aeiou]y$".
     */
    private Set<String> applyRules(String word) {
        Set<String> result = new HashSet<>();
        for (RuleSource ruleSource : sources.values()) {
            List<Rule> rules = ruleSource.getRules();

            boolean suffix = ruleSource.isSuffix();

            for (Rule rule : rules) {
                if (suffix ? word.endsWith(rule.addition) : word.startsWith(rule.addition)) {
                    String newWord = suffix
                        ? patterns.computeIfAbsent(rule.addition + '$', Pattern::compile).matcher(word).replaceAll(rule.removal)
                        : patterns.computeIfAbsent('^' + rule.addition, Pattern::compile).matcher(word).replaceAll(rule.removal);

                    Pattern pattern = suffix ? patterns.computeIfAbsent(rule.condition + '$', Pattern::compile)
                        : patterns.computeIfAbsent('^' + rule.condition, Pattern::compile);

                    if (pattern.matcher(newWord).find()) {
                        result.add(newWord);
                    }
                }
            }
        }
        return result;
    }

    private Set<String> lookupWords(String word) {

        Set<String> result = new HashSet<>();
        char[] ruleNames = words.get(word);
        if (ruleNames != null) {
            // Flags with no registered source are ignored.
            for (char ruleName : ruleNames) {
                //find params for generating words from old words
                RuleSource ruleSource = sources.get(ruleName);
                if (ruleSource != null) {
                    Collection<String> generatedWords = ruleSource.generateWords(word);
                    if (!generatedWords.isEmpty()) {
                        result.addAll(generatedWords);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Instance initializers run before the constructor body, so this exists by the time addSource
     * hands it to new sources.
     */
    private WeakHashMap<String, Pattern> patterns = new WeakHashMap<>();

    private final Set<Character> recordedFlags = new HashSet<>();

    /**
     * Records the flag that a directive such as NEEDAFFIX gives to the dictionary words that are no words on their own.
     */
    void addFlag(String name, String flags) {
        // Only the first character of flags is kept and name is not stored; an empty flags string
        // throws StringIndexOutOfBoundsException.
        recordedFlags.add(flags.charAt(0));
    }

    /**
     * True when any flag of the word was recorded by addFlag; a word absent from the dictionary
     * gives false.
     */
    private boolean hasRecordedFlag(String word) {
        char[] flags = words.get(word);
        if (flags != null) {
            for (char flag : flags) {
                if (recordedFlags.contains(flag)) {
                    return true;
                }
            }
        }
        return false;
    }

    CharacterRuleSource addSource(char name, boolean isSuffix) {
        CharacterRuleSource source = new CharacterRuleSource(name, isSuffix, patterns);
        // Registering a source again under the same name replaces the earlier one together with
        // its rules.
        sources.put(source.getName(), source);
        return source;
    }

}
