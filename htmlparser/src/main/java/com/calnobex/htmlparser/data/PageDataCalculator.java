package com.calnobex.htmlparser.data;

import com.calnobex.commons.util.Counter;
import com.calnobex.commons.util.JsoupUtil;
import com.calnobex.commons.util.KeywordUtil;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.htmlparser.collectors.BodyCollector;
import com.calnobex.htmlparser.collectors.BoldCollector;
import com.calnobex.htmlparser.collectors.H1Collector;
import com.calnobex.htmlparser.collectors.H2H6Collector;
import com.calnobex.htmlparser.collectors.ImgElementCollector;
import com.calnobex.htmlparser.collectors.ItalicElementCollector;
import com.calnobex.htmlparser.collectors.LinkTextCollector;
import com.calnobex.htmlparser.collectors.MetaDescriptionCollector;
import com.calnobex.htmlparser.collectors.MetaKeywordsCollector;
import com.calnobex.htmlparser.collectors.TitleCollector;
import com.calnobex.htmlparser.htmlelements.HTMLElement;
import com.calnobex.htmlparser.tfidf.TfIdfUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.Document;

public class PageDataCalculator {

  private static final PageDataCalculator instance = new PageDataCalculator();

  public static PageDataCalculator getInstance() {
    return instance;
  }

  private PageDataCalculator() {
  }

  public PageData calculate(UnicodeURL url, String originalPageSource, List<String> keywords) throws InterruptedException {
    List<String> lowerCaseKeywords = keywords.stream()
        .map(String::toLowerCase)
        .collect(Collectors.toList());
    Map<String, KeywordCount> keywordTotals = new HashMap<>();
    for (String lowerCaseKeyword : lowerCaseKeywords) {
      keywordTotals.put(lowerCaseKeyword, KeywordCount.EMPTY);
    }
    Document jsoup = JsoupUtil.parse(originalPageSource);
    JsoupUtil.removeNoScript(jsoup);
    JsoupUtil.removeSvgInner(jsoup);
    TitleCollector titleCollector = new TitleCollector();
    MetaDescriptionCollector metaDescriptionCollector = new MetaDescriptionCollector();
    MetaKeywordsCollector metaKeywordsCollector = new MetaKeywordsCollector();
    BodyCollector bodyCollector = new BodyCollector();
    H1Collector h1Collector = new H1Collector();
    H2H6Collector h2H6Collector = new H2H6Collector();
    LinkTextCollector linkTextCollector = new LinkTextCollector(url);
    BoldCollector boldCollector = new BoldCollector();
    ItalicElementCollector italicCollector = new ItalicElementCollector();
    ImgElementCollector imgElementCollector = new ImgElementCollector(url);
    Map<HTMLTag, HTMLElementInfo> info = new EnumMap<>(HTMLTag.class);
    Counter bodyWordCounter = new Counter();
    info.put(HTMLTag.TITLE, collectElementInfo(lowerCaseKeywords, bodyWordCounter, keywordTotals, titleCollector.getHTMLElements(jsoup), false));
    info.put(HTMLTag.META_DESCRIPTION, collectElementInfo(lowerCaseKeywords, bodyWordCounter, keywordTotals, metaDescriptionCollector.getHTMLElements(jsoup), false));
    info.put(HTMLTag.META_KEYWORDS, collectElementInfo(lowerCaseKeywords, new Counter(), keywordTotals, metaKeywordsCollector.getHTMLElements(jsoup), true));
    info.put(HTMLTag.BODY, collectElementInfo(lowerCaseKeywords, bodyWordCounter, keywordTotals, bodyCollector.getHTMLElements(jsoup), false));
    info.put(HTMLTag.H1, collectElementsInfo(lowerCaseKeywords, keywordTotals, h1Collector.getHTMLElements(jsoup)));
    info.put(HTMLTag.H2H6, collectElementsInfo(lowerCaseKeywords, keywordTotals, h2H6Collector.getHTMLElements(jsoup)));
    info.put(HTMLTag.LINK, collectElementsInfo(lowerCaseKeywords, keywordTotals, linkTextCollector.getHTMLElements(jsoup)));
    info.put(HTMLTag.BOLD, collectElementsInfo(lowerCaseKeywords, keywordTotals, boldCollector.getHTMLElements(jsoup)));
    info.put(HTMLTag.ITALIC, collectElementsInfo(lowerCaseKeywords, keywordTotals, italicCollector.getHTMLElements(jsoup)));
    info.put(HTMLTag.IMAGE, collectElementsInfo(lowerCaseKeywords, keywordTotals, imgElementCollector.getHTMLElements(jsoup)));

    Map<String, KeywordInfo> overallTfData = computeTfInfo(keywordTotals, bodyWordCounter.getCount());

    List<HTMLPageKeywordInfo> pageKeywordInfos = createPageKeywordInfos(keywordTotals.keySet(), overallTfData);

    return new PageData(pageKeywordInfos, info);
  }

  private List<HTMLPageKeywordInfo> createPageKeywordInfos(Collection<String> keywords, Map<String, KeywordInfo> overallTfData) {
    return keywords.stream()
        .map(keyword -> new HTMLPageKeywordInfo(keyword, overallTfData.get(keyword.toLowerCase())))
        .collect(Collectors.toCollection(() -> new ArrayList<>(keywords.size())));
  }

  private HTMLElementInfo collectElementInfo(List<String> keywords,
                                             Counter bodyWordCounter,
                                             Map<String, KeywordCount> keywordTotals,
                                             List<HTMLElement> elements,
                                             boolean relyOnSequenceOfLemmas) throws InterruptedException {
    if (elements.isEmpty()) {
      return HTMLElementInfo.EMPTY;
    }
    String rawText = elements.get(0).getRawStringParameterValue();
    if (StringUtil.isEmpty(rawText)) {
      return HTMLElementInfo.EMPTY;
    }

    rawText = rawText.toLowerCase();

    List<List<String>> textBlocks = BroadMatchCalculator.splitToTextBlocks(rawText).stream()
        .map(KeywordUtil::splitToWords)
        .peek(textBlock -> bodyWordCounter.increment(textBlock.size()))
        .collect(Collectors.toList());

    Map<String, KeywordCount> tfData = countPhrases(textBlocks, keywords);

    final BroadMatchCalculator broadMatch = new BroadMatchCalculator(rawText);
    for (String keyword : keywords) {
      int broadCount = broadMatch.getQuantity(keyword);
      KeywordCount counts = countKeyword(tfData, keyword, broadCount);
      tfData.put(keyword, counts);
    }

    mergeCounts(keywordTotals, tfData);

    int elementWordCount = textBlocks.stream().mapToInt(List::size).sum();
    String elementText = elements.get(0).getStringParameterValue();
    Map<String, KeywordInfo> tfInfo = computeTfInfo(tfData, elementWordCount);

    return new HTMLElementInfo(elements, tfInfo, elementWordCount, elementText);
  }

  private HTMLElementInfo collectElementsInfo(List<String> keywords, Map<String, KeywordCount> keywordTotals, List<HTMLElement> elements) throws InterruptedException {
    Map<String, KeywordCount> totalTfData = new HashMap<>();
    Counter wordCounter = new Counter();
    for (HTMLElement element : elements) {
      String rawText = StringUtil.getStringOrEmpty(element.getRawStringParameterValue()).toLowerCase();
      List<List<String>> textBlocks = BroadMatchCalculator.splitToTextBlocks(rawText).stream()
          .map(KeywordUtil::splitToWords)
          .peek(textBlock -> wordCounter.increment(textBlock.size()))
          .collect(Collectors.toList());
      Map<String, KeywordCount> tfData = countPhrases(textBlocks, keywords);
      BroadMatchCalculator broadMatch = new BroadMatchCalculator(rawText);
      for (String keyword : keywords) {
        int broadCount = broadMatch.getQuantity(keyword);
        KeywordCount counts = countKeyword(tfData, keyword, broadCount);
        if (StringUtil.isEmpty(rawText)) {
          counts = KeywordCount.EMPTY;
        }
        tfData.put(keyword, counts);
      }
      mergeCounts(totalTfData, tfData);
    }
    mergeCounts(keywordTotals, totalTfData);

    Map<String, KeywordInfo> tfInfo = computeTfInfo(totalTfData, wordCounter.getCount());

    String text = joinTexts(elements);

    return new HTMLElementInfo(elements, tfInfo, wordCounter.getCount(), text);
  }

  @NotNull
  private String joinTexts(List<HTMLElement> elements) {
    StringBuilder fullElementText = new StringBuilder();
    List<String> texts = extractTexts(elements);
    for (Iterator<String> iterator = texts.iterator(); iterator.hasNext(); ) {
      String next = iterator.next();
      fullElementText.append(next).append(" ");
      if (iterator.hasNext()) {
        fullElementText.append(separator);
      }
    }
    return fullElementText.toString();
  }

  private void mergeCounts(Map<String, KeywordCount> total, Map<String, KeywordCount> partial) {
    for (Map.Entry<String, KeywordCount> partialEntry : partial.entrySet()) {
      String keyword = partialEntry.getKey();
      KeywordCount totalWordCount = total.get(keyword);
      if (totalWordCount == null) {
        totalWordCount = KeywordCount.EMPTY;
      }
      totalWordCount = totalWordCount.add(partialEntry.getValue());
      total.put(keyword, totalWordCount);
    }
  }

  @NotNull
  private Map<String, KeywordInfo> computeTfInfo(Map<String, KeywordCount> keywordData, long bodyWordCount) {
    Map<String, KeywordInfo> tfData = new HashMap<>();
    for (Map.Entry<String, KeywordCount> entry : keywordData.entrySet()) {
      KeywordCount keywordTfData = entry.getValue();
      double tf = TfIdfUtil.tf(keywordTfData.getAll(), bodyWordCount);
      tfData.put(entry.getKey(), new KeywordInfo(keywordTfData, tf));
    }
    return tfData;
  }

  private static final String separator;

  // The separator literal is stored XOR-encoded with a repeating 7-value key
  static {
    char[] chars = "7\u0000".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 71;
          break;
        case 4:
          key = 87;
          break;
        case 5:
          key = 74;
          break;
        default:
          key = 47;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    separator = new String(chars).intern();
  }

  private List<String> extractTexts(List<HTMLElement> elements) {
    return elements.stream()
        .map(HTMLElement::getStringParameterValue)
        .filter(StringUtil::isNotEmpty)
        .filter(stringParameterValue -> stringParameterValue.chars().anyMatch(Character::isLetterOrDigit))
        .collect(Collectors.toList());
  }

  @NotNull
  private static KeywordCount countKeyword(Map<String, KeywordCount> tfData, String keyword, int broadCount) {
    KeywordCount counts = tfData.get(keyword);
    int exact = counts != null ? counts.getExact() : 0;
    return KeywordCount.create(exact, Math.max(broadCount - exact, 0));
  }

  private static Map<String, KeywordCount> countPhrases(List<List<String>> textBlocks, List<String> keywords) {
    Map<String, Integer> phraseCounts = countNgrams(textBlocks);
    textBlocks.forEach(textBlock -> countPhraseOccurrences(phraseCounts, textBlock, keywords));
    Map<String, KeywordCount> tfData = new HashMap<>();
    phraseCounts.forEach((phrase, count) -> tfData.put(phrase, KeywordCount.create(count, 0)));
    return tfData;
  }

  private static Map<String, Integer> countNgrams(List<List<String>> textsBlocks) {
    Map<String, Integer> textCounts = new HashMap<>();
    for (List<String> textBlock : textsBlocks) {
      countNgramsInBlock(textBlock).forEach((ngram, countInBlock) -> textCounts.merge(ngram, countInBlock, Integer::sum));
    }
    return textCounts;
  }

  private static Map<String, Integer> countNgramsInBlock(List<String> textBlock) {
    Map<String, Integer> counts = new HashMap<>();
    for (int phraseLength = 0; phraseLength < 4; phraseLength++) {
      for (int i = 0; i < textBlock.size() - phraseLength; i++) {
        StringBuilder ngram = new StringBuilder();
        for (int phraseWordOffset = 0; phraseWordOffset <= phraseLength; phraseWordOffset++) {
          String word = textBlock.get(i + phraseWordOffset);
          if (phraseWordOffset > 0) {
            ngram.append(' ');
          }
          ngram.append(word);
        }
        String phrase = ngram.toString();
        Integer count = counts.get(phrase);
        if (count == null) {
          count = 0;
        }
        counts.put(phrase, count + 1);
      }
    }
    return counts;
  }

  // Counts keywords longer than the n-gram limit that occur word by word in the text block
  private static void countPhraseOccurrences(Map<String, Integer> phraseCounts, List<String> textBlock, List<String> keywords) {
    keywords.stream()
        .map(KeywordUtil::splitToWords)
        .filter(keywordWords -> keywordWords.size() > 4)
        .forEach(keywordWords -> {
      int keywordLength = keywordWords.size() - 1;

      positions:
      for (int i = 0; i < textBlock.size() - keywordLength; ++i) {
        StringBuilder keywordFound = new StringBuilder();

        for (int keywordPart = 0; keywordPart <= keywordLength; ++keywordPart) {
          String wordFromPage = textBlock.get(i + keywordPart);
          String keywordToCompare = keywordWords.get(keywordPart);
          if (!StringUtil.equalsIgnoreCase(keywordToCompare, wordFromPage)) {
            continue positions;
          }
          if (keywordPart > 0) {
            keywordFound.append(' ');
          }
          keywordFound.append(wordFromPage);
        }

        String fullKeyword = keywordFound.toString();
        phraseCounts.put(fullKeyword, phraseCounts.getOrDefault(fullKeyword, 0) + 1);
      }
    });
  }
}
