package barcode;

import java.util.Arrays;

import ob.k_2;

import ub.b_2;

/**
 * Encapsulates logic that can detect a bar in some way.
 */

 public abstract class PatternFinder {
	  // These values are critical for determining how permissive the decoder will be.
	  private static final float MAX_AVG_VARIANCE = 0.42f;

	    // B S B S B S B S Bar/Space pattern
	    // 11111111 0 1 0 1 0 1 000
	  public  static final int[] START_END_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
	  public  static final int[] MIDDLE_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

	   public static final int[]  INTERLEAVED_HALVE_A= new int[]{0, 0x4, 0x1, 0x5};
	   public static  final int[] INTERLEAVED_HALVE_B= new int[]{0x6, 0x2, 0x7, 0x3};

	  public static final int[]   TL_POSITIONS={0,180,270,90};

	  /**
	   * Find out where the pattern is in this row.
	   *
	   * @param row
	   *          matrix of black/white values to search
	   * @param rowOffset
	   *          column to start search
	   * @param y
	   *          row to search
	   * @param endX
	   *          column to stop search
	   * @param pattern
	   *          pattern to match
	   * @param countCache
	   *          run length counters to fill
	   * @return start and end column of the pattern, or null.
	   */
	  public static int[] findPatternRow(b_2 row, int rowOffset, int y, int endX, int[] pattern,int[] countCache) {
		
		  // The counters are reused across calls and must start at zero. countCache must be at
		  // least pattern.length long, because matchPos indexes it up to pattern.length - 1.
		  Arrays.fill(countCache,0,countCache.length,0);
		  
		  // Step back over at most three set pixels before the start
		  int startOffset=rowOffset;
		  // Stops at column 0 or after three steps. For example, rowOffset 10 with row.b true at
		  // 10, 9 and 8 starts the scan at 7.
		  for (int n=0;row.b(startOffset,y) && startOffset>0 && n<3;n++,startOffset--) {
		  }
		  
		  int pos=startOffset;
 
		  int matchPos=0;
		  
		  int patternLength = pattern.length;
		  
		  // Runs are counted while row.b differs from flip, so the first counted run is one where
		  // row.b is true.
		  boolean flip=false;    
		   
		  int i;
		  for (i = startOffset; i < endX; i++) {
			 
			  // Patterns in linear bar codes must alternate in the sequence bar-space-bar-space,
			  // and by definition start and end with a bar
			  boolean pixel = row.b(i, y);
			  if (pixel != flip) {
				    countCache[matchPos]++;
						continue;
			  }
			  // All pattern.length runs are filled, so the window is scored against the pattern.
			  if (matchPos == patternLength - 1) {
				  float  variance =patternMismatch(countCache,pattern);

				  if (variance < MAX_AVG_VARIANCE) {
					  return new int[]{pos,i};
				  }
				  
				  // Advance to next possible bar/space pos
				  pos += countCache[0] + countCache[1];
				  // Drops the first two runs so the window again starts with the same run kind.
				  // matchPos steps back one, and the current column opens the last run.
				  System.arraycopy(countCache, 2, countCache, 0, matchPos-1);
				  countCache[matchPos-1] = 0;
				  countCache[matchPos] = 0;
				  matchPos--;
			  } else {
				  matchPos++;
			  }
			  // The current column is the first of a new run, and flip toggles so the opposite
			  // value is counted next.
			  countCache[matchPos] = 1;
			  flip = !flip;
			  
		  }
		  
		  
		  // Catches a final run that reaches endX. The loop then left i at endX, so the match ends
		  // at endX - 1.
		  if (matchPos == patternLength - 1 && patternMismatch(countCache, pattern) < MAX_AVG_VARIANCE) {
				
			 return new int[]{pos,i -1};
			  
		  }
	   
		   
		  // Null when no window within startOffset to endX matched closely enough.
		  return null;
	  }
 

 
	  /**
	   *
	   * Determines how closely a set of observed counts of runs of black/white values matches a given
	   * target pattern. This is reported as the ratio of the total variance from the expected pattern
	   * proportions across all pattern elements, to the total observed width.
	   *
	   * @param counters
	   *          observed counters
	   * @param pattern
	   *          expected pattern
	   * @return ratio of total variance between counters and pattern compared to total observed width
	   */
	  public static float patternMismatch(int[] counters, int[] pattern) {
	    // Only counters.length entries are compared, so pattern must be at least that long.
	    int numCounters = counters.length;
	    int total = 0;
	    int patternLength = 0;
	    for (int i = 0; i < numCounters; i++) {
	      total += counters[i];
	      patternLength += pattern[i];
	    }
	    if (total < patternLength) {
	      // If we don't even have one pixel per unit of bar width, assume this is too small
	      // to reliably match, so fail:
	      return Float.POSITIVE_INFINITY;
	    }
	    // For example, counts summing to 36 against a pattern summing to 18 give a unit of 2.0
	    // pixels. Any single run more than 1.6 pixels from its scaled width then rejects the
	    // match.
	    float unitBarWidth = (float) total / patternLength;
	    float maxIndividualVariance = unitBarWidth * 0.8f;
	    float totalVariance = 0.0f;
	    for (int x = 0; x < numCounters; x++) {
		      int counter = counters[x];
		      float scaledPattern = pattern[x] * unitBarWidth;
		      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
		      if (variance > maxIndividualVariance) {
		        return Float.POSITIVE_INFINITY;
		      }
		      totalVariance += variance;
	    }
	    // Total deviation per observed pixel. 0 means the runs are exactly proportional to the
	    // pattern.
	    return totalVariance / total;
	  }

	/**
	 * Searches from column right up to shopR. Returns the start and end columns of the first
	 * matched row (slots 0 and 1) and of the last tracked row (slots 2 and 3), each paired with
	 * its row. If no row matched, or the span is shorter than dandoriRecordExpirationMillis rows,
	 * all four slots are null.
	 */
	public static k_2[] findStartPoints(b_2 row, int maxCount, int shopR, int left, int right, int dandoriRecordExpirationMillis, int[] patternStart) {
 
		k_2[] returnPoints = new k_2[4];
		boolean patternsValidated= false;
		final int[] countCache = new int[patternStart.length];
		int count=left;
		  
		  // Coarse search on every fifth row. The first hit is then refined upward.
		  for(;count<maxCount;count+=5)
		  {
			  int[] tentativePoints= findPatternRow(row,right,count,shopR,patternStart,countCache); 
			  if(tentativePoints!=null)
			  {
				  // Move up while the pattern is still found on the row above
				  int[] previousPoints;
				  // count > 0 keeps the row above from going negative.
				  while(count>0 && (previousPoints=findPatternRow(row,right,count-1,shopR,patternStart,countCache))!=null)
				  {			
					 tentativePoints=previousPoints;
					 count--;
				  }
				 
				  returnPoints[0]=new k_2(tentativePoints[0],count); 
				  returnPoints[1]=new k_2(tentativePoints[1],count);
				 
				  patternsValidated= true;
				  break;
			  }
			  		  
		  }
		
		  int end=count+1;
		 
		  if(patternsValidated)
		  {

			  int[] tentativePoints= {(int)returnPoints[0].a,(int)returnPoints[1].a};
			  
			  // Rows without a matching pattern since the last match
			  int skippedRows=0;
					
			  for(;end<maxCount;end++)
			  {			
				  // A row continues the track only if both ends moved by fewer than 5 columns from
				  // the last matched row.
				  int[] vPoints= findPatternRow(row,tentativePoints[0],end,shopR,patternStart,countCache); 
				  if(vPoints!=null && Math.abs(tentativePoints[0]-vPoints[0])<5 && Math.abs(tentativePoints[1]-vPoints[1])<5)
				  {
					  tentativePoints=vPoints; 
					  skippedRows=0;
					  
				  }else if(skippedRows>25) 
				  {			
					  // The loop breaks on the 27th consecutive miss, and that miss is not counted
					  // in skippedRows.
					  break;
				  }else
				  {
					 skippedRows++;
					
				  }				
			
			  }
				  
			  // Steps back over the trailing misses plus the row that ended the loop, landing on
			  // the last matched row. For example, a last match at row 40 and a break at 67 with
			  // 26 misses gives 67 - 27 = 40.
			  end-=skippedRows+1;
			  returnPoints[2]=new k_2(tentativePoints[0],end); 
			  returnPoints[3]=new k_2(tentativePoints[1],end);
			  
		  }
		  
		 	
		  
		  // Clearing every slot makes short matches look the same as no match.
		  if(end-count<dandoriRecordExpirationMillis)
		  {
			  Arrays.fill(returnPoints,null);
		  }
		
		 return returnPoints;
	}
	 
}
