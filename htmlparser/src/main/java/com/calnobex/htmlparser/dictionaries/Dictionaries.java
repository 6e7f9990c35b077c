package com.calnobex.htmlparser.dictionaries;

import com.calnobex.commons.io.IOUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dictionaries {
	private final static Pattern headerPattern;
	private final static Pattern ruleHeaderPattern;
	private final static Pattern ruleEntryPattern;
	private final static Pattern flagPattern;
	private final static Pattern extraPattern;

	private static Map<Language, Dictionary> cache = new HashMap<Language, Dictionary>();
	private static Set<String> flagWords = new HashSet<String>();

	private static final String[] strings;

	static {
		strings = new String[] { decode("AwQ\u0000aiw\u001d\u0006tghNEvztY\u0010e|;[\u0009go!\u001d"), decode("I}[\u000c~(iH\u0009c(yX\u0003iz~\u001d\u000cr{;U\u0000gl~O"), decode("I}[\u000c~(iH\u0009c(}Q\u0004a(\u007fT\u0003`miNE`ztPEo|h\u001d\rci\u007fX\u0017"), decode("I}[\u000c~(iH\u0009c(oD\u0015c(\u007fT\u0003`miNE`ztPEo|h\u001d\rci\u007fX\u0017"), decode("4'N\u0000h|~S\u0006c%hX\u0015gzzI\nt6%"), decode("4'N\u0000h|~S\u0006c%hX\u0015gzzI\nt6%"), decode(""), decode("'"), decode("&z[\u0003"), decode("'"), decode("&\u007fT\u0006"), decode("Ti\u00029h"), decode("4'N\u0000h|~S\u0006c%hX\u0015gzzI\nt6%"), decode("4'N\u0000h|~S\u0006c%hX\u0015gzzI\nt6%"), decode("X]e"), decode("]uV\u000bi\u007fu\u001d\u0004`nrEErqkX_&"), decode("[]e") };

		headerPattern = Pattern.compile(decode("[^i9u#3a6-!"));
		ruleHeaderPattern = Pattern.compile(decode("V3m#^tH{=/Th\u0016MZ[2a\u0016- GnN/Th\u0016MZl0\u00149u\"?"));
		ruleEntryPattern = Pattern.compile(decode("V3m#^tH{=/Th\u0016MZ[2a\u0016- GnN/Th\u0016MZ[0\u00149u#3a6-!"));
		flagPattern = Pattern.compile(decode("V3a\u0012-!GNN.TH\u0016L"));
		extraPattern = Pattern.compile(decode(""));

		flagWords.add(decode("NTo'OL_x+QGIy"));
		flagWords.add(decode("F^x!GN]t="));
		flagWords.add(decode("GUq<OFXr(VGNs!"));
	}

	private Dictionaries() {
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 8;
				break;
			case 1:
				mask = 27;
				break;
			case 2:
				mask = 61;
				break;
			case 3:
				mask = 101;
				break;
			default:
				mask = 6;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	 private static synchronized Dictionary getDictionary(Language language)
	 throws IOException, InterruptedException {
	 Dictionary dictionary = cache.get(language);
	 if (dictionary == null) {
	 dictionary = loadDictionary(Language.fileName(language));
	 cache.put(language, dictionary);
	        }
	        return dictionary;
	    }
	
	private static Dictionary loadDictionary(String language) throws IOException, InterruptedException {
		byte[] dicsBytes = IOUtils.readBytes(Dictionaries.class
				.getResourceAsStream(strings[7] + language
						+ strings[10]));
		byte[] affsBytes = IOUtils.readBytes(Dictionaries.class
				.getResourceAsStream(strings[9] + language
						+ strings[8]));

		String[] rules = split(new String(affsBytes));
		Matcher matcher = headerPattern.matcher(rules[0]);
		String[] words;
		if (matcher.find()) {
			String charset = matcher.group(1);

			rules = split(new String(affsBytes, charset));
			words = split(new String(dicsBytes, charset));
		} else {
			words = split(new String(dicsBytes));
		}

		Map<String, char[]> dictionary = parseDictionaryWords(words);
		Dictionary dictionaryObject = new Dictionary(dictionary);
		parseRules(dictionaryObject, rules);
		return dictionaryObject;
	}

	private static String[] split(String s) {
		return s.split(strings[11]);
	}

	private static Map<String, char[]> parseDictionaryWords(String[] words) {
		int wordCount = Integer.parseInt(words[0]);
		Map<String, char[]> dic = new HashMap<String, char[]>(wordCount);

		for (int i = 1; i < words.length; i++) {
			String word = words[i];
			int index = word.indexOf('/');
			if (index != -1) {
				String stem = word.substring(0, index);
				String flagsStr = word.substring(index + 1, word.length());
				char[] flags = flagsStr.toCharArray();
				dic.put(stem, flags);
			} else {
				dic.put(word, null);
			}
		}
		return dic;
	}

	private static void parseRules(Dictionary dictionary, String[] rules) {
		Dictionary.CharacterRuleSource currentRule = null;
		for (String line : rules) {

			Matcher matcher = ruleHeaderPattern.matcher(line);

			if (matcher.find()) {
				boolean suffix = isSuffix(matcher.group(1));
				char ruleName = matcher.group(2).toCharArray()[0];
				String extra = matcher.group(3);
				boolean negative = false;
				if (extra.equals("N")) {
					negative = true;
				} else if (extra.equals("Y")) {
					negative = false;
				} else {
					throw new IllegalArgumentException(strings[0]
							+ extra);
				}

				// the rule count must be numeric
				Integer.parseInt(matcher.group(4));

				currentRule = dictionary.addSource(ruleName, suffix);
				continue;
			}

			matcher = ruleEntryPattern.matcher(line);

			if (matcher.find()) {
				if (currentRule == null) {
					throw new IllegalArgumentException(strings[1]);
				}
				boolean suffix = isSuffix(matcher.group(1));
				if (currentRule.isSuffix() != suffix) {
					throw new IllegalArgumentException(
							strings[3]);
				}
				char ruleName = matcher.group(2).toCharArray()[0];
				if (currentRule.getName() != ruleName) {
					throw new IllegalArgumentException(strings[2]);
				}
				String removal = matcher.group(3);
				String addition = matcher.group(4);
				String condition = matcher.group(5);
				currentRule.addRule(suffix, removal, addition, condition);
				continue;
			}

			matcher = flagPattern.matcher(line);
			if (matcher.find()) {
				String word = matcher.group(1);
				if (flagWords.contains(word)) {
					String flags = matcher.group(2);
					dictionary.addFlag(word, flags);
				}
			}
		}
	}

	private static boolean isSuffix(String type) {
		if (type.equals(strings[16])) {
			return true;
		} else if (type.equals(strings[14])) {
			return false;
		} else {
			throw new IllegalArgumentException(strings[15]
					+ type);
		}
	}

	public static Set<String> generate(String s) throws IOException,
			InterruptedException {

		Dictionary d = null;
		for (char c : s.toCharArray()) {
			if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CYRILLIC) {
				d = getDictionary(Language.RU);
				break;
			} else if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.LATIN_1_SUPPLEMENT) {
				d = getDictionary(Language.DE);
				break;
			}

		}

		if (d == null)
			d = getDictionary(Language.EN);

		Set<String> forms = d.getWords(s, true);

		if (forms.isEmpty()) {
			d = getDictionary(Language.DE);
			forms = d.getWords(s, true);
		}

		forms.add(s);
		return forms;
	}

	public static int getQuantity(String[] words, List<String> phraseArray,
			final int[] maxIndex) {
		List<Set<String>> phrase = getPhraseWithForms(phraseArray);
		List<Integer> usedIndexes = new ArrayList<Integer>();
		int[] untrustableIndex = new int[1];
		untrustableIndex[0] = 0;
		int qty = 0;
		int start = 0;
		int index;
		while ((index = indexOf(words, phrase, start, usedIndexes,
				untrustableIndex)) > -1) {
			qty++;
			start = index + phraseArray.size();

			maxIndex[0] += index + 1;
		}

		return qty;
	}

	public static int getQuantity(String[] text, String phrase) {
		int qty = 0;
		Set<String> forms = toForms(phrase);
		for (String word : text) {

			if (forms.contains(word))
				qty++;
		}

		return qty;
	}

	public static List<Set<String>> getPhraseWithForms(List<String> phrase) {
		List<Set<String>> phraseForms = new ArrayList<Set<String>>();

		for (String word : phrase) {
			phraseForms.add(toForms(word));
		}

		return phraseForms;
	}

	private static Set<String> toForms(String word) {
		Set<String> forms = new HashSet<String>();

		forms.add(word);

		// without a dictionary only the word itself is used
		try {
			forms.addAll(generate(word));
		} catch (IOException e) {

		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return forms;
	}

	public static int getLowercasedProminenceFast(String[] text,
			List<String> phrase) {
		int maxIndex = 0;
		int qty = 0;
		int start = -1;

		List<Set<String>> phraseForms = getPhraseWithForms(phrase);
		List<Integer> usedIndexes = new ArrayList<Integer>();
		int[] untrustableIndex = new int[1];
		untrustableIndex[0] = 0;
		while ((start = indexOf(text, phraseForms, start + 1, usedIndexes,
				untrustableIndex)) > -1) {
			qty++;
			maxIndex += start + 1;
		}

		if (qty == 0) {
			return 0;
		}
		final int prominence = (int) ((text.length - ((double) (maxIndex - 1)) / qty) * (100.0 / text.length));
		return prominence;
	}

	public static int getLowercasedProminenceWithoutForms(String[] text,
			String[] phrase) {
		int maxIndex = 0;
		int qty = 0;
		int start;

		if (phrase.length == 1) {
			String forma = phrase[0];
			for (int i = 0; i < text.length; i++) {
				String word = text[i];
				if (forma.equals(word)) {
					qty++;
					maxIndex += i + 1;
				}
			}

		} else {
			start = -1;
			List<Integer> usedIndexes = new ArrayList<Integer>();

			int[] untrustableIndex = new int[1];
			untrustableIndex[0] = 0;

			while ((start = indexOfWithoutForms(text, phrase, start + 1,
					usedIndexes, untrustableIndex)) > -1) {
				qty++;
				maxIndex += start + 1;

			}
		}
		if (qty == 0) {
			return 0;
		}

		final int prominence = (int) ((text.length - ((double) (maxIndex - 1)) / qty) * (100.0 / text.length));
		return prominence;
	}

	public static int getWeight(String text, String phrase) {
		int qty = getQuantity(text.toLowerCase(), phrase.toLowerCase());

		int keywordsLength = text.trim().length();
		int phraseLength = phrase.trim().length();

		float weight = (float) (100 * phraseLength * qty) / keywordsLength;
		return Math.round(weight);
	}

	public static int getQuantity(String search, String strToFind) {
		assert strToFind.length() > 0;

		int retVal = 0;
		int index = 0;

		while (strToFind.length() > 0 && (index = search.indexOf(strToFind, index)) != -1) {
			retVal++;
			index += strToFind.length();
		}
		return retVal;
	}

	public static int indexOfWithoutForms(String[] text, String[] phrase) {
		return indexOfWithoutForms(text, phrase, 0, new ArrayList<Integer>(),
				new int[] { 0 });
	}

	public static int indexOfWithoutForms(String[] text, String[] phrase,
			int start, List<Integer> nullifiedWords, int[] untrustableIndex) {
		String firstWord = phrase[0];

		int startIndex = start + untrustableIndex[0];
		List<Integer> foundedWords = new ArrayList<Integer>(phrase.length);
		int length;
		int markerCount = 0;
		outer:
		for (int i = startIndex; i < text.length - phrase.length + 1; i++) {
			foundedWords.clear();
			String word = text[i];

			if (word.equals(strings[13]))
				markerCount++;
			if (firstWord.equals(word) && !nullifiedWords.contains(i)) {
				foundedWords.add(i);
				int index = i;

				length = word.length();
				int skipped = 0;

				// a word that does not match is skipped and the same phrase word is tried on the next one
				int j = 1;
				while (j < phrase.length && length < 150) {
					int next = i + j + skipped;
					if (next >= text.length)
						return -1;
					String nextWord = text[next];

					if (nextWord.equals(strings[12]))
						continue outer;

					if (!nullifiedWords.contains(next)
							&& phrase[j].equals(nextWord)) {
						foundedWords.add(next);
						j++;
					} else {
						length += nextWord.length();
						skipped++;
					}
				}

				if (index >= 0 && length < 150) {
					nullifiedWords.addAll(foundedWords);
					untrustableIndex[0] += markerCount;
					return index - untrustableIndex[0];
				}
			}
		}

		return -1;
	}

	public static int indexOf(String[] text, List<Set<String>> phrase) {
		return indexOf(text, phrase, 0, new ArrayList<Integer>(),
				new int[] { 0 });
	}

	public static int indexOf(String[] text, List<Set<String>> phrase,
			int start, List<Integer> nullifiedWords, int[] untrustableIndex) {
		Set<String> firstForms = phrase.get(0);

		int markerCount = 0;

		List<Integer> foundedWords = new ArrayList<Integer>(phrase.size());

		outer:
		for (int i = start + untrustableIndex[0]; i < text.length
				- phrase.size() + 1; i++) {
			String word = text[i];

			if (word.equals(strings[5]))
				markerCount++;

			foundedWords.clear();
			if ((!nullifiedWords.contains(i)) && firstForms.contains(word)) {
				foundedWords.add(i);
				int index = i;
				int length = word.length();
				int skipped = 0;

				// a word that does not match is skipped and the same phrase word is tried on the next one
				int j = 1;
				while (j < phrase.size() && length < 150) {
					int next = i + j + skipped;
					if (next >= text.length) {
						return -1;
					}
					String nextWord = text[next];

					if (nextWord.equals(strings[4])) {
						continue outer;
					}

					if (!nullifiedWords.contains(next)
							&& phrase.get(j).contains(nextWord)) {
						foundedWords.add(next);
						j++;
					} else {
						length += nextWord.length();
						skipped++;
					}
				}

				if (index >= 0 && length < 150) {
					nullifiedWords.addAll(foundedWords);
					untrustableIndex[0] += markerCount;
					return index - untrustableIndex[0];
				}
			}
		}

		return -1;
	}
}
