/*
 * Covers the library screens for a student: issued books, the history tab, catalogue search by
 * typed words, and paging of search results. A search sends the words as fts with a page cursor
 * that starts at 1. Scrolling to the end of the results asks for cursor 2 with the same words and
 * adds that page below the first.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class LibraryTest extends StudentScreens {

    @Test
    public void issuedBooksAndTheHistoryTabAreListed() {
        // The issued list is requested on open with pid 601.
        app.launch(screen(LibraryActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("601", app.server.last("stuLibIssued").fields.get("pid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Accession No: B-1207", "The Jungle Book", "01/Jul/2026", "15/Jul/2026")));

        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Panchatantra", "Returned", "20/Jun/2026")));
    }

    @Test
    public void theCatalogueSearchSendsTheTypedWordsAndListsTheBooks() {
        app.launch(screen(LibraryActivity.class).putExtra("mFromStudentOrTeacher", 1));
        app.current.findViewById(R.id.btn_search).performClick();
        app.settle();
        assertTrue(app.current instanceof SearchInLibraryActivity);

        ((EditText) app.current.findViewById(R.id.et_search)).setText("Ramayana");
        app.current.findViewById(R.id.btn_search_book).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("stuSearchBook").fields;
        assertEquals("Ramayana", sent.get("fts"));
        // cursor 1 is the first page of results.
        assertEquals("1", sent.get("cursor"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Book Title : Ramayana for Children", "Status : Available", "Rack : R4")));
    }

    @Test
    public void reachingTheEndOfASearchAddsItsNextPageBelowTheResults() {
        app.launch(screen(LibraryActivity.class).putExtra("mFromStudentOrTeacher", 1));
        app.current.findViewById(R.id.btn_search).performClick();
        app.settle();
        // The first search page is answered from the physics data folder.
        answerFrom("physics");
        ((EditText) app.current.findViewById(R.id.et_search)).setText("Physics");
        app.current.findViewById(R.id.btn_search_book).performClick();
        app.settle();

        // the next page is the data folder's own answer: one book, no more pages
        app.server.setDataDir(DATA);
        RecyclerView books = app.current.findViewById(R.id.rv_books);
        // Scrolling to position 5 reaches the end of the first page, which sends the next-page
        // request with cursor 2 and the same words.
        books.scrollToPosition(5);
        app.settle();
        Map<String, String> sent = app.server.last("stuSearchBook").fields;
        assertEquals("2", sent.get("cursor"));
        assertEquals("Physics", sent.get("fts"));
        // Position 6 is the first row of the added page, so the new page's book shows alongside
        // Physics 6 from the first page.
        books.scrollToPosition(6);
        app.settle();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Book Title : Physics 6", "Book Title : Ramayana for Children")));
    }
}
