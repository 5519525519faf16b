package net.Zenrorex.dto.history;

import app.entity.ClientDetailEntity;

/**
 * 最近見たPOJOクラス
 * 派生クラス
 */
public class ClientHistoryDto extends ClientDetailEntity {
}
