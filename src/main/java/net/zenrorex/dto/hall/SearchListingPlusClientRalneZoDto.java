package net.Zenrorex.dto.hall;

/**
 * リスティングプラスを含む一覧フェア用のデータ構造
 *
 */
public class SearchListingPlusClientRalneZoDto extends SearchClientRalneZoDto {

}
