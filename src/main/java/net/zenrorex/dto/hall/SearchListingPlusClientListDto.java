package net.Zenrorex.dto.hall;

/**
 * リスティングプラスを含む一覧用のデータ構造
 *
 */
public class SearchListingPlusClientListDto extends SearchClientListDto {

}
