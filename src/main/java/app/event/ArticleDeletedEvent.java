package app.event;

/** The article was deleted; lists drop its row. */
public class ArticleDeletedEvent {
    private final String articleId;

    public ArticleDeletedEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
