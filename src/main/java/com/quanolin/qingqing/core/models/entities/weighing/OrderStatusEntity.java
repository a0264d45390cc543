package com.quanolin.qingqing.core.models.entities.weighing;

/** An order's state on the server: 0 unpaid, 1 paid. */
public class OrderStatusEntity {
    private int status;

    public int getStatus() {
        return status;
    }
}
