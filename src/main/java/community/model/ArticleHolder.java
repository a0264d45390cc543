package community.model;

import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import json.FieldAlias;

/**
 * JSON wrapper whose only field is the "article" object.
 */
public class ArticleHolder {
    @FieldAlias("article")
    private ArticleEntity article;

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }
}
