package com.calnobex.htmlparser.dictionaries;

/**
 * The languages of the affix dictionaries.
 */
enum Language {
    RU,
    DE,
    EN;

    /**
     * @return the name of the language's dictionary files, without path and ending
     */
    static String fileName(Language language) {
        return language.name().toLowerCase();
    }
}
