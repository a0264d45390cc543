/*
 * Collects a section's layout ids through Builder and freezes them in an immutable
 * SectionAdapterBuilder, which SectionAdapter reads for its rows and header.
 */
package app.section;

/** The layouts of a SectionAdapter: its item row and, optionally, its header. */
public final class SectionAdapterBuilder {
    private final int itemLayoutId;
    private final int headerLayoutId;

    private SectionAdapterBuilder(Builder builder) {
        this.itemLayoutId = builder.itemLayoutId;
        this.headerLayoutId = builder.headerLayoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    /** 0 when the section has no header. */
    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    public static class Builder {
        private final int itemLayoutId;
        /**
         * Stays 0 unless setHeaderLayout is called, and SectionAdapter.hasHeader reads 0 as no
         * header, so passing 0 there also removes it.
         */
        private int headerLayoutId;

        public Builder(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
        }

        public Builder setHeaderLayout(int headerLayoutId) {
            this.headerLayoutId = headerLayoutId;
            return this;
        }

        /**
         * Copies the current values, so later Builder calls do not change objects already built.
         */
        public SectionAdapterBuilder build() {
            return new SectionAdapterBuilder(this);
        }
    }
}
