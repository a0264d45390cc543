package app.event;

import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

/** A new article was posted: the community lists scroll to the top and reload. */
public class ArticleSelectedEvent {
    private final ArticleEntity article;

    public ArticleSelectedEvent(ArticleEntity article) {
        this.article = article;
    }

    public ArticleEntity getArticle() {
        return article;
    }
}
