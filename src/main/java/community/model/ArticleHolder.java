/*
 * Wraps a single article entity under the JSON key "article", so Gson can read a response whose
 * article sits one level down.
 */
package community.model;

import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import com.google.gson.annotations.SerializedName;

public class ArticleHolder {
    @SerializedName("article")
    private ArticleEntity article;

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }
}
