// A stand-in for CWAC AndDown (com.commonsware.cwac.anddown.AndDown), which no registry serves here.
// The markdown is turned into HTML by commonmark-java (org.commonmark:commonmark).
package com.commonsware.cwac.anddown;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class AndDown {

    private final Parser parser = Parser.builder().build();
    private final HtmlRenderer renderer = HtmlRenderer.builder().build();

    public String markdownToHtml(String raw) {
        return renderer.render(parser.parse(raw));
    }
}
