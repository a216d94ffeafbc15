/*
 * Holds one native advert: its id, jump type, slot position, icon URL, link and two descriptions,
 * each with a getter and setter. The adtype field takes one of the constants below and is NONE by
 * default. It decides what a click does with the link. Two items are equal when their ids match,
 * and toString prints each field on its own line through put.
 */
package cn.trinea.android.common.bean;

/**
 * native广告的item
 * 
 *
 */
public class AdvertItem
{
	/** 广告id **/
	private int		 id				= 0;
	/** 广告跳转类型 **/
	private int		 adtype			= NONE;
	/** 广告位置 **/
	private int		 position		= 0;
	/** 广告显示图标 **/
	private String	 logourl		= null;
	/** 跳转链接 **/
	private String	 link			= null;
	/** 广告描述 **/
	private String	 describe		= null;
	/** 广告位描述 **/
	private String	 positiondescribe	= null;
	/** 不执行任何动作 **/
	public static final int	NONE		= 0;
	/** 应用详情 **/
	public static final int	APP_DETAIL	= 1;
	/** 应用专题 **/
	public static final int	APP_TOPIC	= 2;
	/** 应用排行榜 **/
	public static final int	APP_RANKING_LIST	= 3;
	/** 表盘详情 **/
	public static final int	FACE_DETAIL	= 4;
	/** 表盘专题 **/
	public static final int	FACE_TOPIC	= 5;
	/** 表盘排行榜 **/
	public static final int	FACE_RANKING_LIST	= 6;
	/** 网页详情 **/
	public static final int	WEB		= 7;
	/** 网页专題 **/
	public static final int	WEB_TOPIC		= 8;
	/** 社区帖子详情 **/
	public static final int	COMMUNITY_DETAIL		= 9;

	/**
	 * The constructor is private, so code outside this class cannot create an instance with new.
	 */
	private AdvertItem()
	{}

	/**
	 * Formats one toString line as name = value ending in a newline. A null value prints as the
	 * text null, as in logourl = null.
	 */
	private String put(String name, String value)
	{
		return name + " = " + value + "\n";
	}

	@Override
	public boolean equals(Object o)
	{
		// Two adverts with the same id are equal, for example both with id 7, even if every other
		// field differs. Because id defaults to 0, two items whose id was never set also count as
		// equal. In every other case the result falls back to Object's identity check.
		if (o != null && o instanceof AdvertItem)
		{
			AdvertItem item = (AdvertItem) o;
			if (item.getId() == this.id)
			{
				return true;
			}
		}
		return super.equals(o);
	}

	public int getAdtype()
	{
		return adtype;
	}

	public String getDescribe()
	{
		return describe;
	}

	public int getId()
	{
		return id;
	}

	public String getLink()
	{
		return link;
	}

	public String getLogourl()
	{
		return logourl;
	}
	
	public int getPosition()
	{
		return position;
	}

	public String getPositiondescribe()
    {
		return positiondescribe;
	}

	public void setAdtype(int adtype)
	{
		this.adtype = adtype;
	}

	public void setDescribe(String describe)
	{
		this.describe = describe;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public void setLogourl(String logourl)
	{
		this.logourl = logourl;
	}
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public void setPositiondescribe(String positiondescribe)
    {
		this.positiondescribe = positiondescribe;
	}
	
	@Override
	public String toString()
	{
		// Builds seven lines in a fixed field order. The int fields are turned into strings by
		// concatenating them with an empty string.
		return new StringBuffer()
		        .append(put("id", "" + id))
		        .append(put("adtype", "" + adtype))
		        .append(put("position", "" + position))
				.append(put("logourl", logourl)).append(put("link", link))
				.append(put("describe", describe))
				.append(put("positiondescribe", positiondescribe)).toString();
	}
}
