/*
 * Builds a flat list of single-image detail entries and a starting position in that list, and
 * carries both through a Parcel. Each source photo holds cassettes, and a cassette's type string
 * decides how many URL and caption pairs are read from it, from one to six. One constructor
 * expands only the first photo whose product code matches a news item and starts at position 0.
 * The other expands every photo in order and works out the position of the image named by a
 * ClientPhotoListTranDto request. writeToParcel and CREATOR handle the index first and then the
 * list, in that order.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientPhotoDetailDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;

/**
 * 画像詳細画面遷移用ResultDto
 *
 */
public class ClientPhotoDetailTranDto implements Parcelable {
	/**
	 * Position in dtoList of the image to show first. The news constructor sets 0 and the gallery
	 * constructor sets -1 until the requested image is found. The no-argument constructor and the
	 * early null returns leave the int default of 0.
	 */
	public int currentIndex;

	/**
	 * Images in display order, one entry per image across all expanded cassettes. It stays null
	 * when a constructor returns on a null news item or a null request; otherwise it is a new
	 * list, which may be empty.
	 */
	public List<ClientPhotoDetailDto> dtoList;
	
	/**
	 * Leaves both fields at their defaults; createFromParcel starts from this and then fills them
	 * from the parcel.
	 */
	public ClientPhotoDetailTranDto(){};

	/**
	 * ニュース情報の商品コードに一致する最初の写真の画像を詳細リストに展開する
	 */
	public ClientPhotoDetailTranDto(ArrayList<ClientPhotoDto> originMatchList, ClientBasicDto.NewsInfo clientBasicNewsInfo){
		// A null news item leaves dtoList null and currentIndex 0, so a caller on this path must
		// allow for a null list.
		if(null == clientBasicNewsInfo){
			return;
		}
		
		this.currentIndex = 0;
		String productCd = clientBasicNewsInfo.productCd; 
		
		// The list is created before the photo-list null check, so a null photo list gives an
		// empty list rather than null.
		dtoList = new ArrayList<ClientPhotoDetailDto>();
		
		if (null == originMatchList){
			return;
		}
		
		// Photos are scanned in order, and the first one that passes the filter is expanded before
		// the constructor returns; any later matching photos are ignored.
		for (ClientPhotoDto ClientPhotoDto : originMatchList) {

			// When MiscUtils.isBlank judges the news product code blank, the filter is off and the
			// very first photo is expanded. Otherwise a photo whose productCd differs is skipped;
			// because the news code is the receiver of equals, a null photo code simply fails to
			// match.
			if (!MiscUtils.isBlank(productCd) && !productCd.equals(ClientPhotoDto.productCd)) {
				continue;
			}

			// Cassettes are expanded in list order and their images in array order, so dtoList
			// runs cassette by cassette.
			for (ClientPhotoDto.PhotoCasette Casette : ClientPhotoDto.photoCasetteList) {
				// The type string sets how many leading URL and caption entries are read: 1 for
				// types 1 and 7, 2 for type 2, 3 for types 3, 5 and 8, 4 for types 4 and 9, 5 for
				// type 6 and 6 for type 10. A type not listed adds nothing. Both arrays must hold
				// at least that many entries, or the indexing throws
				// ArrayIndexOutOfBoundsException, and a null type string makes the switch throw
				// NullPointerException.
				switch (Casette.cassetteType) {

				case "CASSETTE_TYPE_1":
				case "CASSETTE_TYPE_7": {
					// Every entry built here uses the six-argument ClientPhotoDetailDto form,
					// which carries no gallery number or sub-category code, unlike the entries
					// from the gallery constructor.
					ClientPhotoDetailDto detailDto = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto);
					break;
				}
				// Two images: a type 2 cassette reads array slots 0 and 1, so dtoList grows from
				// size n to n+2.
				case "CASSETTE_TYPE_2": {
					ClientPhotoDetailDto detailDto1 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto1);

					ClientPhotoDetailDto detailDto2 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[1],
							Casette.photoCasetteImageCaption[1], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto2);
					break;
				}
				// Three images from slots 0 to 2, the same count the gallery constructor gives
				// types 3, 5 and 8.
				case "CASSETTE_TYPE_3":
				case "CASSETTE_TYPE_5":
				case "CASSETTE_TYPE_8":
				{
					ClientPhotoDetailDto detailDto1 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto1);

					ClientPhotoDetailDto detailDto2 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[1],
							Casette.photoCasetteImageCaption[1], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto2);

					ClientPhotoDetailDto detailDto3 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[2],
							Casette.photoCasetteImageCaption[2], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto3);
					break;
				}
				// Four images from slots 0 to 3, matching the gallery constructor's count for
				// types 4 and 9.
				case "CASSETTE_TYPE_4":
				case "CASSETTE_TYPE_9":
				{
					ClientPhotoDetailDto detailDto1 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto1);

					ClientPhotoDetailDto detailDto2 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[1],
							Casette.photoCasetteImageCaption[1], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto2);
					
					ClientPhotoDetailDto detailDto3 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[2],
							Casette.photoCasetteImageCaption[2], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto3);
					
					ClientPhotoDetailDto detailDto4 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[3],
							Casette.photoCasetteImageCaption[3], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto4);
					
					break;
				}
				// Five images from slots 0 to 4.
				case "CASSETTE_TYPE_6": {
					ClientPhotoDetailDto detailDto1 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto1);

					ClientPhotoDetailDto detailDto2 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[1],
							Casette.photoCasetteImageCaption[1], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto2);
					
					ClientPhotoDetailDto detailDto3 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[2],
							Casette.photoCasetteImageCaption[2], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto3);
					
					ClientPhotoDetailDto detailDto4 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[3],
							Casette.photoCasetteImageCaption[3], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto4);
					
					ClientPhotoDetailDto detailDto5 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[4],
							Casette.photoCasetteImageCaption[4], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto5);
					
					break;
				}
				// Six images from slots 0 to 5, the most that any type reads; this matches the six
				// PhotoNo slots in ClientPhotoListTranDto.
				case "CASSETTE_TYPE_10": {
					ClientPhotoDetailDto detailDto1 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[0],
							Casette.photoCasetteImageCaption[0], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto1);

					ClientPhotoDetailDto detailDto2 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[1],
							Casette.photoCasetteImageCaption[1], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto2);
					
					ClientPhotoDetailDto detailDto3 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[2],
							Casette.photoCasetteImageCaption[2], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto3);
					
					ClientPhotoDetailDto detailDto4 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[3],
							Casette.photoCasetteImageCaption[3], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto4);
					
					ClientPhotoDetailDto detailDto5 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[4],
							Casette.photoCasetteImageCaption[4], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto5);
					
					ClientPhotoDetailDto detailDto6 = new ClientPhotoDetailDto(
							Casette.photoCasetteImageUrl[5],
							Casette.photoCasetteImageCaption[5], ClientPhotoDto.detailInfo,
							ClientPhotoDto.photoCategoryCd,
							ClientPhotoDto.photoCategoryNm,
							ClientPhotoDto.pulldownTitle);
					dtoList.add(detailDto6);
					
					break;
				}
				}
			}
			// 最初に一致した写真のみ展開する
			return;
		}
	}
	
	/**
	 * 一覧の全写真を詳細リストに展開し、指定された写真の位置をcurrentIndexに設定する
	 */
	public ClientPhotoDetailTranDto(List<ClientPhotoDto> photoGalaListDto, ClientPhotoListTranDto viewRequest) {
		
		// A null request leaves dtoList null and currentIndex 0. A null photo list is handled
		// differently: it gives an empty list and -1.
		if(null == viewRequest){
			return;
		}
		
		// The request's productCd is the receiver of equals below, so it must be non-null once any
		// cassette is visited, or a NullPointerException is thrown.
		String productCd = viewRequest.productCd;
		// photoIndex selects a cassette by its position within a photo. It also acts as the
		// still-searching flag, since a negative value turns matching off.
		int viewRequestIndex = viewRequest.photoIndex;
		// photoNo is the image offset inside the chosen cassette. It is added unchanged to the
		// position of that cassette's first image.
		int viewRequestNo = viewRequest.photoNo;
		
		this.dtoList = new ArrayList<ClientPhotoDetailDto>();
		
		if (photoGalaListDto == null) {
			this.currentIndex = -1;
			return;
		}
		
		// Stays -1 when no cassette matches the request, including when the request's photoIndex
		// is negative from the start.
		this.currentIndex = -1;
		// Running count of the images added so far. Before each cassette is expanded it equals
		// dtoList.size(), which is the position the cassette's first image will take.
		int currentGalleryIndex = 0;
		// One-based number of the current photo, stored in every detail entry built from it; the
		// first photo gets 1 because the increment runs before its cassettes.
		int galleryIndex = 0;
		for (ClientPhotoDto photoTempDto : photoGalaListDto) {
			galleryIndex++;
			
			// Position of the cassette within the current photo. It is reset for each photo and
			// advanced even for types that add no image, so photoIndex counts every cassette.
			int castesIndex = 0; 
			for(ClientPhotoDto.PhotoCasette photoCastetteDto : photoTempDto.photoCasetteList){
				// The check runs before this cassette's images are added, so currentGalleryIndex
				// still points at where its first image will land. Only photos with the requested
				// product code can match.
				if(productCd.equals(photoTempDto.productCd) && viewRequestIndex >= 0){
					
					if(castesIndex == viewRequestIndex){
						
						// Worked case: photo A, for another product, holds types 2 and 1 and adds
						// 3 images. Photo B, the requested product, holds types 3 and 6, and the
						// request has photoIndex 1 and photoNo 2. B's first cassette starts at
						// count 3 and adds 3 images, reaching 6. B's second cassette then matches,
						// so currentIndex = 6 + 2 = 8, which is the third of the five type 6
						// images at positions 6 to 10.
						this.currentIndex = currentGalleryIndex + viewRequestNo;
						// 1度マッチしたのでもうマッチしない
						viewRequestIndex = -1;   
					}
				}
				
				// The type string is first mapped to a number, where type N gives N-1, and the
				// second switch expands by that number. An unlisted type keeps -1 and falls to
				// default, adding nothing; a null type string makes this switch throw
				// NullPointerException.
				int cassetteTypeCount = -1;
				String cassetteType = photoCastetteDto.cassetteType;
				switch (cassetteType) {
				case "CASSETTE_TYPE_1": {
					cassetteTypeCount = 0;
					break;
				}
				case "CASSETTE_TYPE_2": {
					cassetteTypeCount = 1;
					break;
				}
				case "CASSETTE_TYPE_3": {
					cassetteTypeCount = 2;
					break;
				}
				case "CASSETTE_TYPE_4": {
					cassetteTypeCount = 3;
					break;
				}
				case "CASSETTE_TYPE_5": {
					cassetteTypeCount = 4;
					break;
				}
				case "CASSETTE_TYPE_6": {
					cassetteTypeCount = 5;
					break;
				}
				case "CASSETTE_TYPE_7": {
					cassetteTypeCount = 6;
					break;
				}
				case "CASSETTE_TYPE_8": {
					cassetteTypeCount = 7;
					break;
				}
				case "CASSETTE_TYPE_9": {
					cassetteTypeCount = 8;
					break;
				}
				case "CASSETTE_TYPE_10": {
					cassetteTypeCount = 9;
					break;
				}
				}

				// Each case adds its images and then advances currentGalleryIndex by exactly the
				// number it added, which keeps the count equal to dtoList.size(); a mismatch would
				// shift every later currentIndex. Image counts by number: 0 gives 1, 1 gives 2, 2
				// gives 3, 3 gives 4, 4 gives 3, 5 gives 5, 6 gives 1, 7 gives 3, 8 gives 4, 9
				// gives 6.
				switch (cassetteTypeCount) {
				case 0: {
					String imageCaption = photoCastetteDto.photoCasetteImageCaption[0];
					// Unlike the news constructor, entries built here also carry galleryIndex and
					// the photo's sub-category code.
					ClientPhotoDetailDto photoDto = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto);
					// One image was added, so the count moves by one.
					currentGalleryIndex = currentGalleryIndex + 1;
					break;
				}
				case 1: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);
					// Two images were added, so the count moves by two; the URL and caption arrays
					// need at least two entries.
					currentGalleryIndex = currentGalleryIndex + 2;
					break;
				}
				case 2: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);
					// Type 3 reads slots 0 to 2.
					currentGalleryIndex = currentGalleryIndex + 3;
					break;
				}
				case 3: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);

					String imageCaption3 = photoCastetteDto.photoCasetteImageCaption[3];
					ClientPhotoDetailDto photoDto3 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[3], imageCaption3,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto3);
					// Type 4 reads slots 0 to 3.
					currentGalleryIndex = currentGalleryIndex + 4;
					break;
				}
				case 4: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);
					// Type 5 reads three images, the same as types 3 and 8, so the count moves by
					// three.
					currentGalleryIndex = currentGalleryIndex + 3;
					break;
				}
				case 5: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);

					String imageCaption3 = photoCastetteDto.photoCasetteImageCaption[3];
					ClientPhotoDetailDto photoDto3 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[3], imageCaption3,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto3);

					String imageCaption4 = photoCastetteDto.photoCasetteImageCaption[4];
					ClientPhotoDetailDto photoDto4 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[4], imageCaption4,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto4);
					// Type 6 reads slots 0 to 4.
					currentGalleryIndex = currentGalleryIndex + 5;
					break;
				}
				case 6: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);
					// Type 7 reads a single image, like type 1.
					currentGalleryIndex = currentGalleryIndex + 1;
					break;
				}
				case 7: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);
					// Type 8 reads three images.
					currentGalleryIndex = currentGalleryIndex + 3;
					break;
				}
				case 8: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);

					String imageCaption3 = photoCastetteDto.photoCasetteImageCaption[3];
					ClientPhotoDetailDto photoDto3 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[3], imageCaption3,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto3);

					// Type 9 reads four images, like type 4.
					currentGalleryIndex = currentGalleryIndex + 4;
					break;
				}
				case 9: {
					String imageCaption0 = photoCastetteDto.photoCasetteImageCaption[0];
					ClientPhotoDetailDto photoDto0 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[0], imageCaption0,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto0);

					String imageCaption1 = photoCastetteDto.photoCasetteImageCaption[1];
					ClientPhotoDetailDto photoDto1 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[1], imageCaption1,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto1);

					String imageCaption2 = photoCastetteDto.photoCasetteImageCaption[2];
					ClientPhotoDetailDto photoDto2 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[2], imageCaption2,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto2);

					String imageCaption3 = photoCastetteDto.photoCasetteImageCaption[3];
					ClientPhotoDetailDto photoDto3 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[3], imageCaption3,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto3);

					String imageCaption4 = photoCastetteDto.photoCasetteImageCaption[4];
					ClientPhotoDetailDto photoDto4 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[4], imageCaption4,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto4);

					String imageCaption5 = photoCastetteDto.photoCasetteImageCaption[5];
					ClientPhotoDetailDto photoDto5 = new ClientPhotoDetailDto(
							photoCastetteDto.photoCasetteImageUrl[5], imageCaption5,
							photoTempDto.detailInfo, photoTempDto.photoCategoryCd,
							photoTempDto.photoCategoryNm, photoTempDto.pulldownTitle,
							galleryIndex, photoTempDto.photoSubCategoryCd);
					dtoList.add(photoDto5);
					// Type 10 reads all six slots, the largest expansion.
					currentGalleryIndex = currentGalleryIndex + 6;
					break;
				}
				// Reached for -1, an unlisted type: no image is added and the count does not
				// change, but castesIndex still advances below.
				default: {
					break;
				}
				}

				// Advanced after both the match check and the expansion, so the next cassette of
				// this photo is compared at the next position.
				castesIndex = castesIndex + 1;
			}
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the same order createFromParcel reads: the int first, then the list. Changing
		// one side without the other misreads the parcel.
		dest.writeInt(this.currentIndex);
		// writeList writes each element according to its runtime type, so every entry must be a
		// value Parcel can write.
		dest.writeList(this.dtoList);
	}

	/**
	 * Rebuilds an object from data that writeToParcel produced.
	 */
	public static final Creator<ClientPhotoDetailTranDto> CREATOR = new Creator<ClientPhotoDetailTranDto>() {
		@Override
		public ClientPhotoDetailTranDto createFromParcel(Parcel source) {
			ClientPhotoDetailTranDto retVal = new ClientPhotoDetailTranDto();
			// Read first to mirror writeToParcel.
			retVal.currentIndex = source.readInt();
			// A new list is assigned here and readList fills it in place, so the received object's
			// dtoList is never null.
			retVal.dtoList = new ArrayList<ClientPhotoDetailDto>();
			// The detail class's loader is passed so readList can recreate the elements.
			source.readList(retVal.dtoList,
					ClientPhotoDetailDto.class.getClassLoader());
			return retVal;
		}

		@Override
		public ClientPhotoDetailTranDto[] newArray(int size) {
			// Required by Parcelable.Creator; every slot of the new array starts as null.
			return new ClientPhotoDetailTranDto[size];
		}
	};
}
